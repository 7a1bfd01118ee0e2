package app.authorization.collect;

import androidx.lifecycle.ViewModel;

import app.analytics3.CompositeAnalyticsTracker;
import com.evsanor.dravino.android.core.ServiceManager;

/**
 * View model of the notifications screens, created through the view-model map by
 * NotificationsPresenterFactory with the service manager and the analytics tracker.
 */
public final class NotificationsPresenter extends ViewModel {
    public final ServiceManager serviceManager;
    public final CompositeAnalyticsTracker analytics;

    public NotificationsPresenter(ServiceManager serviceManager, CompositeAnalyticsTracker analytics) {
        this.serviceManager = serviceManager;
        this.analytics = analytics;
    }
}
