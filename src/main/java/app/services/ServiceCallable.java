package app.services;

import java.util.concurrent.Callable;

import app.di.AppContainerKt;
import app.home3.MoreFragment;
import com.evsanor.dravino.android.core.Service;
import kotlin.Unit;

/**
 * Background work on a service, one per case (R8 lambda group). Case 1 signs out the service of
 * the More screen after its logout button: the account's data goes, and all data is cleared when
 * no default service remains. A failure reaches the caller's error handler.
 */
public final class ServiceCallable implements Callable<Object> {
    public final Object owner;
    public final int kind;

    public ServiceCallable(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object call() {
        switch (this.kind) {
            case 1: {
                MoreFragment fragment = (MoreFragment) this.owner;
                Service service = fragment.getService();
                // With no signed-in service there is nothing to sign out.
                if (service != null) {
                    AppContainerKt.getAppContainer().getDataHelper().signOut(service, !service.dirty);
                    if (AppContainerKt.getAppContainer().getServiceManager().getDefault() == null) {
                        AppContainerKt.getAppContainer().getDataHelper().clear();
                    }
                }
                return Unit.INSTANCE;
            }
            default:
                throw new IllegalStateException("No service callable case " + this.kind);
        }
    }
}
