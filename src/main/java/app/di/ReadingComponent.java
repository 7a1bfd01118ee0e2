/*
 * Wires a radio issue repository in its constructor from an AppComponent and two modules.
 * ViewStateProvider adapts appComponent.serviceClient() into a non-null Provider, and a cached
 * ServiceHolder provider is built from the Dependency. Both go, with the DeviceUtils, into a
 * cached provider that makes the repository on first get() and reuses it afterwards.
 */
package app.di;

import java.util.Objects;

import base.Dependency;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.model.wrapper.ServiceHolder;
import modules.DeviceUtils;
import app.radio.di.NewspaperProviderFactory;
import radio.RadioIssueRepository;
import app.service.ServiceClient;
import ui.auth.ServiceCheckViewModelFactory;

public final class ReadingComponent implements SingletonHolders {
    public final AppComponent appComponent;

    public ReadingComponent(
            final DeviceUtils deviceUtils,
            final Dependency dependency,
            final AppComponent appComponent
    ) {
        this.appComponent = appComponent;
        // Must be assigned before the last constructor line, which passes it to
        // ServiceCheckViewModelFactory.
        this.viewStateProvider = new ViewStateProvider(appComponent);

        // Assigning the field and the local in one step means the same cached provider is both
        // stored and handed on below.
        Provider<ServiceHolder> serviceHolderProvider = this.serviceHolderProvider = DoubleCheck.provider(new ServiceHolderFactory(dependency));

        this.radioRepositoryProvider = DoubleCheck.provider(new ServiceCheckViewModelFactory(deviceUtils, viewStateProvider, serviceHolderProvider));
    }

    public static final class ViewStateProvider implements Factory {
        public final AppComponent appComponent;

        public ViewStateProvider(AppComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public final Object get() {
            ServiceClient serviceClient = appComponent.serviceClient();
            return Objects.requireNonNull(serviceClient, "Cannot return null from a non-@Nullable component method");
        }
    }

    public Provider<ServiceHolder> serviceHolderProvider;
    public Provider<RadioIssueRepository> radioRepositoryProvider;

    public ViewStateProvider viewStateProvider;
}
