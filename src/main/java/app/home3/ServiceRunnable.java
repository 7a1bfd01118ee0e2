/*
 * RxJava Action whose behaviour is picked by kind. Kind 0 signs a Service out through the app
 * container's data helper and clears local data once no default service remains; any other kind
 * dismisses a ProgressDialogPresenter's dialog.
 */
package app.home3;

import io.reactivex.functions.Action;
import timber.log.Timber;

import app.di.AppContainerKt;
import app.loading.ProgressDialogPresenter;

import com.evsanor.dravino.android.core.Service;

public final class ServiceRunnable implements Action {
    public final Object target;
    public final int kind;
    public ServiceRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Service service = (Service) target;
                try {
                    AppContainerKt.getAppContainer().getDataHelper().signOut(service, !service.dirty);
                    if (AppContainerKt.getAppContainer().getServiceManager().getDefault() == null) {
                        AppContainerKt.getAppContainer().getDataHelper().clear();
                    }
                } catch (Exception e) {
                    // Exceptions are logged at debug level and swallowed, so the completable still
                    // completes and SignOutDialogListener's dismiss step still runs.
                    Timber.Forest.d(e);
                }
                break;
            default:
                ((ProgressDialogPresenter) target).dismissDialog();
                break;
        }
    }
}
