/*
 * One Provider class serves two products, picked by kind, which depends on the constructor used.
 * The three-provider constructor yields a new ServiceCheckViewModel on each get, and the
 * DeviceUtils constructor yields a new RadioIssueRepository. dependencyA and dependencyB are
 * providers in both cases; dependencyC is either a provider or a DeviceUtils, depending on kind.
 */
package ui.auth;

import modules.DeviceUtils;

import com.evsanor.dravino.android.core.ServiceManager;

import java.util.Objects;

import books.ClientConfigRepository;

import app.model.wrapper.ServiceHolder;

import javax.inject.Provider;

import radio.RadioIssueRepository;

import kotlin.jvm.internal.Intrinsics;

import app.config.DeviceIdentifier;

import app.service.ServiceClient;

public final class ServiceCheckViewModelFactory implements Provider {

    // 0 builds the view model, 1 the radio issue repository.
    public final int kind;
    public final Object dependencyC;
    public final Provider dependencyA;
    public final Provider dependencyB;

    /**
     * Order matters: A must yield the config repository, B the service manager and C the device
     * identifier.
     */
    public ServiceCheckViewModelFactory(Provider provider, Provider provider2, Provider provider3) {
        this.kind = 0;
        this.dependencyA = provider;
        this.dependencyB = provider2;
        this.dependencyC = provider3;
    }

    @Override
    public Object get() {
        switch (this.kind) {
            case 0:
                ClientConfigRepository clientConfigRepository = (ClientConfigRepository) this.dependencyA.get();
                ServiceManager serviceManager = (ServiceManager) this.dependencyB.get();
                // The cast is needed because dependencyC is typed Object so it can hold either
                // form.
                DeviceIdentifier deviceIdentifier = (DeviceIdentifier) ((Provider) this.dependencyC).get();
                return new ServiceCheckViewModel(clientConfigRepository, serviceManager, deviceIdentifier);
            default:
                DeviceUtils deviceUtils = (DeviceUtils) this.dependencyC;
                ServiceClient serviceClient = (ServiceClient) this.dependencyA.get();
                ServiceHolder serviceHolder = (ServiceHolder) this.dependencyB.get();
                // Throws NullPointerException if this was built with a null DeviceUtils; the
                // repository is built from the client and the holder alone.
                Objects.requireNonNull(deviceUtils);
                Intrinsics.checkNotNullParameter(serviceClient, "requestHelper");
                Intrinsics.checkNotNullParameter(serviceHolder, "mapper");
                return new RadioIssueRepository(serviceClient, serviceHolder);
        }
    }

    /**
     * Here A must yield a ServiceClient and B a ServiceHolder, or the casts in get throw.
     */
    public ServiceCheckViewModelFactory(DeviceUtils deviceUtils, Provider provider, Provider provider2) {
        this.kind = 1;
        this.dependencyC = deviceUtils;
        this.dependencyA = provider;
        this.dependencyB = provider2;
    }
}
