/*
 * Reloads a library item's book. On each Unit signal it asks the helper to resolve book details
 * without renewal. It then maps the details down to the license alone through BookToItemMapper.
 */
package app.books.open;

import app.adapters.RxFunctionWrapper;
import wg.ArticleItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LoadBookAction extends Lambda<io.reactivex.Single> implements Function1<Unit, io.reactivex.Single> {
    public final OpenBookHelper controller;
    public final ArticleItem item;

    public LoadBookAction(OpenBookHelper libraryController, ArticleItem articleItem) {
        super(1);
        this.controller = libraryController;
        this.item = articleItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final io.reactivex.Single invoke(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        // An error from resolveBookDetails skips the map and reaches the subscriber unchanged.
        return this.controller.resolveBookDetails(this.item.book, false).map(new RxFunctionWrapper(BookToItemMapper.INSTANCE, 2));
    }
}
