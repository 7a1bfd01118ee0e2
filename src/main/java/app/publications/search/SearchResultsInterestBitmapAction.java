/*
 * Hands a loaded bitmap to a search-result cell only if the cell's current tag still equals the
 * tag captured at construction, so a cell rebound to another item keeps its own image.
 */
package app.publications.search;

import android.graphics.Bitmap;

import com.evsanor.dravino.android.publications.view.SearchResultsInterestCell;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SearchResultsInterestBitmapAction extends Lambda implements Function1 {
    public final SearchResultsInterestCell cell;
    public final int tag;

    @Override
    public final Object invoke(Object o) {
        Bitmap bitmap = (Bitmap) o;
        Intrinsics.checkNotNullParameter(bitmap, "image");
        // Example: captured tag 7 and cell tag 7 sets the image; if the cell was retagged 9, the
        // bitmap is dropped.
        if (Intrinsics.areEqual(this.cell.getTag(), this.tag)) {
            this.cell.setBitmap(bitmap);
        }
        return Unit.INSTANCE;
    }

    public SearchResultsInterestBitmapAction(SearchResultsInterestCell cell, int tag) {
        super(1);
        this.cell = cell;
        this.tag = tag;
    }
}
