package app.registration;

import androidx.lifecycle.ViewModel;

import com.evsanor.dravino.android.core.ServiceManager;

import app.analytics3.CompositeAnalyticsTracker;
import app.config.AppConfig;
import app.config.AppSettings;
import app.config.DeviceIdentifier;

/**
 * The view model of the user (registration) screen, bound under its class in the feature
 * component's view model map. It keeps what the screen works with.
 */
public final class UserViewModel extends ViewModel {
    public final CompositeAnalyticsTracker analyticsTracker;
    public final AppConfig appConfig;
    public final DeviceIdentifier deviceIdentifier;
    public final AppSettings appSettings;
    public final ServiceManager serviceManager;

    public UserViewModel(CompositeAnalyticsTracker analyticsTracker, AppConfig appConfig, DeviceIdentifier deviceIdentifier,
                         AppSettings appSettings, ServiceManager serviceManager) {
        this.analyticsTracker = analyticsTracker;
        this.appConfig = appConfig;
        this.deviceIdentifier = deviceIdentifier;
        this.appSettings = appSettings;
        this.serviceManager = serviceManager;
    }
}
