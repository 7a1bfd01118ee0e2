/*
 * Mapping step that deletes a ServiceIdentity's service through the app data helper and passes the
 * service on.
 */
package app.events;

import app.di.AppContainer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceIdentityRemover extends Lambda implements Function1 {
    public static final ServiceIdentityRemover INSTANCE = new ServiceIdentityRemover();

    @Override
    public final Object invoke(Object obj) {
        ServiceIdentity serviceIdentity = (ServiceIdentity) obj;
        Intrinsics.checkNotNullParameter(serviceIdentity, "it");
        // remove is called with false and then flush is called; the service is returned only after
        // both calls finish.
        AppContainer.getExistingInstance().getDataHelper().remove(serviceIdentity.service, false);
        AppContainer.getExistingInstance().getDataHelper().flush();
        return serviceIdentity.service;
    }

    public ServiceIdentityRemover() {
        super(1);
    }
}
