/*
 * Turns any error into a failed renewal. It marks the library item expired, saves it and posts a
 * library change event. It then returns a Single that fails with RenewBookFailedException, so the
 * original cause is not passed on.
 */
package app.books.open;

import wg.ArticleItem;
import app.events.EventBus;
import app.issue2.MyLibrary;
import app.library.db.MyLibraryItemDbAdapter;
import com.evsanor.dravino.android.core.catalog.books.exception.RenewBookFailedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class RenewFailureHandler extends Lambda<io.reactivex.Single> implements Function1<Throwable, io.reactivex.Single> {
    public final ArticleItem item;

    public RenewFailureHandler(ArticleItem articleItem) {
        super(1);
        this.item = articleItem;
    }

    @Override // kotlin.jvm.functions.Function1
    public final io.reactivex.Single invoke(Throwable it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The expired flag is saved before the event is posted. The stored row therefore already
        // holds it when listeners hear of the change.
        this.item.expired = true;
        MyLibraryItemDbAdapter.updateItem(this.item);
        EventBus.INSTANCE.post(new MyLibrary.LibraryChangedEvent());
        return io.reactivex.Single.error(new RenewBookFailedException());
    }
}
