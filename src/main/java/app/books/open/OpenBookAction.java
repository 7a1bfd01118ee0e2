/*
 * Opens a library book once the reading limits are known. invoke hands the helper's openBook the
 * book and the renewal choice. It also passes the host activity and fragment, the shared
 * disposables, and a BookActivityLauncher that starts the reader when the book is ready.
 */
package app.books.open;

import android.app.Activity;
import wg.ArticleItem;
import app.limits.Limits;
import com.evsanor.dravino.android.core.RouterFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class OpenBookAction extends Lambda<Unit> implements Function1<Limits, Unit> {
    public final ArticleItem item;
    public final OpenBookHelper controller;
    public final Activity activity;
    public final RouterFragment routerFragment;
    public final io.reactivex.disposables.CompositeDisposable disposables;

    public OpenBookAction(ArticleItem articleItem, OpenBookHelper libraryController, Activity activity, RouterFragment routerFragment, io.reactivex.disposables.CompositeDisposable disposables) {
        super(1);
        this.item = articleItem;
        this.controller = libraryController;
        this.activity = activity;
        this.routerFragment = routerFragment;
        this.disposables = disposables;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Limits limits) {
        // Renewal is asked for only when the item is renewable and the limits are not Reached. For
        // example, Reached forces false even for a renewable item.
        boolean renew = limits instanceof Limits.Reached ? false : this.item.renewable;
        this.controller.openBook(this.item.book, renew, this.activity, this.routerFragment, new BookActivityLauncher(this.item, this.activity), this.disposables);
        return Unit.INSTANCE;
    }
}
