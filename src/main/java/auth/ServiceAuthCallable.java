/*
 * Defers AuthService.authenticate until the Single built in requestAuthKey subscribes, which there
 * happens on the io scheduler. PairFactory casts its result to String as the pair's first value.
 */
package auth;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.AuthService;

import java.util.concurrent.Callable;

import kotlin.jvm.internal.Intrinsics;

public final class ServiceAuthCallable implements Callable {
    public final Service service;

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Service service = this.service;
        Intrinsics.checkNotNullParameter(service, "$service");
        return AuthService.authenticate(service);
    }

    public ServiceAuthCallable(Service service) {
        this.service = service;
    }
}
