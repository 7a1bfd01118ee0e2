/*
 * Dagger factory that builds a NotificationsPresenter from a ServiceManager and a
 * CompositeAnalyticsTracker.
 */
package app.authorization.collect;

import com.evsanor.dravino.android.core.ServiceManager;

import javax.inject.Provider;
import dagger.internal.Factory;
import app.analytics3.CompositeAnalyticsTracker;

public final class NotificationsPresenterFactory implements Factory {
    public final Provider<ServiceManager> coreProvider;
    public final Provider<CompositeAnalyticsTracker> settingsProvider;

    public NotificationsPresenterFactory(Provider<ServiceManager> provider, Provider<CompositeAnalyticsTracker> provider2) {
        this.coreProvider = provider;
        this.settingsProvider = provider2;
    }

    @Override
    public Object get() {
        // Each get creates a new presenter and fetches both dependencies at that moment; the
        // providers decide whether those dependencies are shared.
        return new NotificationsPresenter(this.coreProvider.get(), this.settingsProvider.get());
    }
}
