/*
 * RxJava Action that, when run, disposes the background service of the existing AppContainer.
 * INSTANCE is stateless and shared.
 */
package app.publications3;

import app.di.AppContainer;
import io.reactivex.functions.Action;

public final class DisposeAction implements Action {
    public static final DisposeAction INSTANCE = new DisposeAction();

    @Override
    public final void run() {
        AppContainer.getExistingInstance().getBackgroundService().dispose();
    }
}
