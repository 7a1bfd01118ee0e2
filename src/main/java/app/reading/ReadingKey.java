package app.reading;

import androidx.lifecycle.ViewModel;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.ServiceReachability;

import app.analytics3.CompositeAnalyticsTracker;
import app.config.AppSettings;
import books.Page;

/**
 * The reading view model, bound under its class in the feature component's view model map. It
 * keeps the download service and the subscription repository the reading screen works with.
 */
public final class ReadingKey extends ViewModel {
    public final Service downloadService;
    public final AppSettings appSettings;
    public final ServiceManager serviceManager;
    public final Page subscriptionRepository;
    public final ServiceReachability serviceReachability;
    public final CompositeAnalyticsTracker analyticsTracker;

    public ReadingKey(Service downloadService, AppSettings appSettings, ServiceManager serviceManager, Page subscriptionRepository,
                      ServiceReachability serviceReachability, CompositeAnalyticsTracker analyticsTracker) {
        this.downloadService = downloadService;
        this.appSettings = appSettings;
        this.serviceManager = serviceManager;
        this.subscriptionRepository = subscriptionRepository;
        this.serviceReachability = serviceReachability;
        this.analyticsTracker = analyticsTracker;
    }
}
