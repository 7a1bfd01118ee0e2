package books;

import android.content.Context;

import app.access.Resource;
import app.access.SubscriptionState;
import app.catalog6.SubscriptionApi;

import com.evsanor.dravino.android.core.Service;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.subjects.BehaviorSubject;

import java.util.HashMap;

/**
 * The subscription repository of the bundles screen: one subject per service holding the
 * service's subscription state, loaded on demand.
 */
public class Page {
    public final Context context;

    /**
     * Subject of each service asked for. Results for a service no longer in here are dropped.
     */
    public final HashMap<Service, BehaviorSubject<Resource<SubscriptionState>>> serviceSubjects = new HashMap<>();

    public final CompositeDisposable disposables = new CompositeDisposable();

    public Page(Context context) {
        this.context = context;
    }

    /**
     * The subscription state of the service. A load starts unless one is running or has already
     * succeeded; after a failure each call tries again.
     */
    public final Observable<Resource> observeBundles(Service service) {
        BehaviorSubject<Resource<SubscriptionState>> subject = serviceSubjects.get(service);
        if (subject == null) {
            subject = BehaviorSubject.createDefault(new Resource.Idle<SubscriptionState>());
            serviceSubjects.put(service, subject);
        }
        Resource<SubscriptionState> current = subject.getValue();
        if (!(current instanceof Resource.Loading) && !(current instanceof Resource.Success)) {
            subject.onNext(new Resource.Loading<>(current != null ? current.getData() : null, false));
            ServiceSuccessHandler onSuccess = new ServiceSuccessHandler(this, service, subject);
            ServiceErrorHandler onError = new ServiceErrorHandler(this, service, subject);
            disposables.add(SubscriptionApi.fetchSubscriptions(service).subscribe(onSuccess::invoke, onError::invoke));
        }
        return (Observable) subject;
    }
}
