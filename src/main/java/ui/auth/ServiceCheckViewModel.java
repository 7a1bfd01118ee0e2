/*
 * Holds the three dependencies that ServiceCheckFragment reads straight off the view model: the
 * config repository for social providers, the service manager for the default service, and the
 * device identifier whose model goes to the authorization check. The constructor rejects null for
 * each one, so the fields are never null.
 */
package ui.auth;

import com.evsanor.dravino.android.core.ServiceManager;

import books.ClientConfigRepository;

import androidx.lifecycle.ViewModel;

import kotlin.jvm.internal.Intrinsics;

import app.config.DeviceIdentifier;

public final class ServiceCheckViewModel extends ViewModel {
    public final ClientConfigRepository clientConfigRepository;
    public final ServiceManager serviceManager;
    public final DeviceIdentifier generalInfo;

    public ServiceCheckViewModel(ClientConfigRepository clientConfigRepository, ServiceManager serviceManager, DeviceIdentifier generalInfo) {
        Intrinsics.checkNotNullParameter(clientConfigRepository, "clientConfigRepository");
        Intrinsics.checkNotNullParameter(serviceManager, "serviceManager");
        Intrinsics.checkNotNullParameter(generalInfo, "generalInfo");
        this.clientConfigRepository = clientConfigRepository;
        this.serviceManager = serviceManager;
        this.generalInfo = generalInfo;
    }
}
