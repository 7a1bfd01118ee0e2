/*
 * Success callback paired with ServiceErrorHandler. While the page still maps the service, it
 * publishes the subscription state on the subject as a Resource.Success. It then posts a
 * SubscriptionUpdatedEvent on the shared EventBus.
 */
package books;

import com.evsanor.dravino.android.core.Service;

import app.access.Resource;
import app.access.SubscriptionState;
import app.events.EventBus;
import app.events.SubscriptionUpdatedEvent;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ServiceSuccessHandler extends Lambda<Unit> implements Function1<SubscriptionState, Unit> {
    public final Page page;
    public final Service service;
    public final io.reactivex.subjects.BehaviorSubject<Resource<SubscriptionState>> subject;

    public ServiceSuccessHandler(Page page, Service service, io.reactivex.subjects.BehaviorSubject<Resource<SubscriptionState>> subject) {
        super(1);
        this.page = page;
        this.service = service;
        this.subject = subject;
    }

    @Override
    public Unit invoke(SubscriptionState subscription) {
        if (this.page.serviceSubjects.containsKey(this.service)) {
            Intrinsics.checkNotNull(subscription);
            this.subject.onNext(new Resource.Success<>(subscription, false));
            // The event is posted after the subject update, so a listener that reads the subject
            // sees the new state. A service that has been removed from the map posts no event.
            EventBus.INSTANCE.post(new SubscriptionUpdatedEvent());
        }
        return Unit.INSTANCE;
    }
}
