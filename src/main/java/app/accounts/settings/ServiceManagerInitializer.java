/*
 * Lazy initializer that returns the service manager of the existing AppContainer;
 * AccountsViewModel's getAccount reads it through accountLazy.
 */
package app.accounts.settings;

import app.di.AppContainer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ServiceManagerInitializer extends Lambda implements Function0 {
    public static final ServiceManagerInitializer INSTANCE = new ServiceManagerInitializer();

    public ServiceManagerInitializer() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppContainer.getExistingInstance().getServiceManager();
    }
}
