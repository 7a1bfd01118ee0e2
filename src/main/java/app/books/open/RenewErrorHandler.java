/*
 * Hands an error to OpenBookHelper.showOpenBookError, together with the stored helper, activity
 * and router fragment, so it can be shown against that screen. Used as a Throwable callback that
 * returns Unit.
 */
package app.books.open;

import android.app.Activity;
import com.evsanor.dravino.android.core.RouterFragment;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class RenewErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final OpenBookHelper controller;
    public final Activity activity;
    public final RouterFragment routerFragment;

    public RenewErrorHandler(OpenBookHelper libraryController, Activity activity, RouterFragment routerFragment) {
        super(1);
        this.controller = libraryController;
        this.activity = activity;
        this.routerFragment = routerFragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(Throwable th) {
        Throwable it = th;
        OpenBookHelper libraryController = this.controller;
        Activity activity = this.activity;
        RouterFragment routerFragment = this.routerFragment;
        // A null throwable throws here, before any error is shown.
        Intrinsics.checkNotNull(it);
        OpenBookHelper.showOpenBookError(libraryController, activity, routerFragment, it);
        return Unit.INSTANCE;
    }
}
