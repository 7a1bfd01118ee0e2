package app.access;

import com.evsanor.dravino.android.core.Service;

import java.util.Objects;

import app.auth.AuthorizationController;
import io.reactivex.functions.Consumer;

/**
 * Success handler of the service registration started by AuthorizationController.authorizeFromUrl
 * (kind 1, the only kind in use): keeps the new service and goes on to the storage check with
 * isServiceCreated set.
 */
public final class ServiceCreatedConsumer implements Consumer<Object> {
    public final Object target;
    public final int kind;

    public ServiceCreatedConsumer(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void accept(Object value) {
        AuthorizationController controller = (AuthorizationController) this.target;
        Objects.requireNonNull(controller);
        controller.service = (Service) value;
        controller.confirmInternalMemory(true);
    }
}
