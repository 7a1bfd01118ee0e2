/*
 * One Action type serves two jobs, picked by kind. Kind 0 treats target as the Main activity and,
 * unless that activity is finishing, asks its splash view model to check the account, with a
 * SplashStateHandler handling the result. Any other kind treats target as a
 * ServiceCollectionLoader, empties its session items and posts an ArticleEvent for that session.
 */
package app.startup;

import com.google.gson.JsonArray;
import com.evsanor.dravino.android.oem.Main;
import com.evsanor.dravino.android.oem.SplashViewModel;

import app.events.EventBus;
import app.collection.load.ServiceCollectionLoader;
import app.events.ArticleEvent;

import kotlin.jvm.internal.Intrinsics;

public final class MainTaskRunnable implements io.reactivex.functions.Action {
    public final int kind;
    public final Object target;

    /**
     * The kind must match the target's type, or run fails with a ClassCastException when it casts.
     */
    public MainTaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Main this$0 = (Main) this.target;
                int i = Main.STABILITY;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // A finishing activity is skipped quietly, so no account check starts for a screen
                // that is closing.
                if (!this$0.isFinishing()) {
                    SplashViewModel splashViewModel = this$0.viewModel;
                    if (splashViewModel != null) {
                        splashViewModel.checkAccount(new SplashStateHandler(splashViewModel));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                }
                return;
            default:
                ServiceCollectionLoader this$02 = (ServiceCollectionLoader) this.target;
                // The items are replaced with an empty JsonArray before the event is posted, so
                // listeners receive a session with no items.
                this$02.session.setItems(new JsonArray());
                EventBus.INSTANCE.post(new ArticleEvent(this$02.session));
                return;
        }
    }
}
