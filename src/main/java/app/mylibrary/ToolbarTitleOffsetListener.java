/*
 * App bar offset listener that turns the scroll offset into a collapse fraction. It uses that
 * fraction, together with offsets and sizes stored on the downloads fragment, to slide the toolbar
 * title and resize it between its large and small sizes.
 */
package app.mylibrary;

import android.widget.TextView;

import com.google.android.material.appbar.AppBarLayout;
import com.evsanor.eldoradonewstimes.android.R;
import kotlin.jvm.internal.Intrinsics;

public final class ToolbarTitleOffsetListener implements AppBarLayout.OnOffsetChangedListener {
    public final DownloadsFragment owner;

    public ToolbarTitleOffsetListener(DownloadsFragment myLibraryFragment2) {
        this.owner = myLibraryFragment2;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int i) {
        float f;
        DownloadsFragment myLibraryFragment2 = this.owner;
        DownloadsFragment.Companion companion = DownloadsFragment.companion;
        Intrinsics.checkNotNullParameter(myLibraryFragment2, "this$0");
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The fraction is |offset / range|: 0 when expanded and 1 when fully collapsed. With a
        // range of 200 and an offset of -50 it is 0.25. A zero range counts as expanded, which
        // avoids dividing by zero.
        if (totalScrollRange != 0) {
            f = Math.abs(((float) i) / ((float) totalScrollRange));
        } else {
            f = 0.0f;
        }
        TextView findViewById = (TextView) appBarLayout.findViewById(R.id.toolbar_title);
        Intrinsics.checkNotNull(findViewById);
        // A title that is not VISIBLE is left unchanged.
        if (!(findViewById.getVisibility() == 0)) {
            return;
        }
        // Shift the title and shrink it from the large to the small size as the bar collapses.
        findViewById.setTranslationX(myLibraryFragment2.titleOffsetX * f);
        // Unit 0 means pixels. With a large size of 40, a small size of 20 and f = 0.25, the size
        // is (40 - 20) * 0.75 + 20 = 35.
        findViewById.setTextSize(0, ((myLibraryFragment2.titleLargeFont - myLibraryFragment2.titleSmallFont) * (1 - f)) + myLibraryFragment2.titleSmallFont);
    }
}
