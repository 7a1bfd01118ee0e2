package books;

import android.content.Context;

import app.access.Resource;
import app.access.SubscriptionState;
import app.catalog6.SubscriptionApi;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;

import io.reactivex.subjects.BehaviorSubject;

/**
 * The app-wide subscription repository (the Page the bundles screen observes), with the service
 * manager it reads the active service from. Each service's subscription state sits in its own
 * subject; a load publishes Loading, then Success or a connection error.
 */
public class RemoteDataSource extends Page implements LibraryMenu {
    public final ServiceManager services;

    public RemoteDataSource(Context context, ServiceManager services) {
        super(context);
        this.services = services;
    }

    /**
     * The subject of the service, created holding Idle on the first request.
     */
    public final BehaviorSubject<Resource<SubscriptionState>> stateFor(Service service) {
        BehaviorSubject<Resource<SubscriptionState>> subject = serviceSubjects.get(service);
        if (subject == null) {
            subject = BehaviorSubject.createDefault(new Resource.Idle<SubscriptionState>());
            serviceSubjects.put(service, subject);
        }
        return subject;
    }

    /**
     * Loads the subscription state of the service again, keeping the data shown so far while it
     * loads. Does nothing while a load for the service is running.
     */
    public final void refresh(Service service) {
        BehaviorSubject<Resource<SubscriptionState>> subject = stateFor(service);
        Resource<SubscriptionState> current = subject.getValue();
        if (current instanceof Resource.Loading) {
            return;
        }
        subject.onNext(new Resource.Loading<>(current != null ? current.getData() : null, false));
        ServiceSuccessHandler onSuccess = new ServiceSuccessHandler(this, service, subject);
        ServiceErrorHandler onError = new ServiceErrorHandler(this, service, subject);
        disposables.add(SubscriptionApi.fetchSubscriptions(service).subscribe(onSuccess::invoke, onError::invoke));
    }

    /**
     * Loads the subscription state of the active service again, as refresh(Service); does nothing
     * without an active service.
     */
    public final void refresh() {
        Service service = services.getActiveService();
        if (service != null) {
            refresh(service);
        }
    }

    /**
     * The subscription state last published for the service; null when it was never asked for.
     */
    public final Resource<SubscriptionState> getSubscriptionResource(Service service) {
        BehaviorSubject<Resource<SubscriptionState>> subject = serviceSubjects.get(service);
        return subject != null ? subject.getValue() : null;
    }

    /**
     * The current subscription state of the service, starting a load unless one is running or has
     * already succeeded (see observeBundles).
     */
    @Override
    public final Resource<SubscriptionState> loadSubscription(Service service) {
        observeBundles(service);
        return getSubscriptionResource(service);
    }
}
