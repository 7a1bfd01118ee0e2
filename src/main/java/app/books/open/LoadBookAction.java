package app.books.open;

import app.adapters.RxFunctionWrapper;
import wg.ArticleItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Reloads the book with renewal off and keeps only its license, dropping any message.
 */
final class LoadBookAction extends Lambda<io.reactivex.Single> implements Function1<Unit, io.reactivex.Single> {
    public final LibraryController controller;
    public final ArticleItem item;

    public LoadBookAction(LibraryController libraryController, ArticleItem articleItem) {
        super(1);
        this.controller = libraryController;
        this.item = articleItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final io.reactivex.Single invoke(Unit unit) {
        Intrinsics.checkNotNullParameter(unit, "it");
        return this.controller.loadBook(this.item.book, false).t(new RxFunctionWrapper(BookToItemMapper.INSTANCE, 2));
    }
}
