/*
 * The same removal as for service identities, keyed by ServiceKey: the data helper removes the
 * service with a false flag and is flushed, then the service is returned for the next step.
 */
package app.events;

import app.di.AppContainer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceRemover extends Lambda implements Function1 {
    public static final ServiceRemover INSTANCE = new ServiceRemover();

    @Override
    public final Object invoke(Object obj) {
        ServiceKey serviceKey = (ServiceKey) obj;
        Intrinsics.checkNotNullParameter(serviceKey, "it");
        AppContainer.getExistingInstance().getDataHelper().remove(serviceKey.service, false);
        AppContainer.getExistingInstance().getDataHelper().flush();
        return serviceKey.service;
    }

    public ServiceRemover() {
        super(1);
    }
}
