/*
 * Error callback for one service's subscription state. While the page's serviceSubjects map still
 * holds that service, it turns the throwable into a connection-error resource using the page's
 * Context and pushes it onto the subject.
 */
package books;

import com.evsanor.dravino.android.core.Service;

import app.access.Resource;
import app.access.SubscriptionState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.ext.ThrowableErrorsKt;

public final class ServiceErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final Page page;
    public final Service service;
    public final io.reactivex.subjects.BehaviorSubject<Resource<SubscriptionState>> subject;

    public ServiceErrorHandler(Page page, Service service, io.reactivex.subjects.BehaviorSubject<Resource<SubscriptionState>> subject) {
        super(1);
        this.page = page;
        this.service = service;
        this.subject = subject;
    }

    @Override
    public Unit invoke(Throwable error) {
        // Once the service is removed from the map, late errors are ignored and the subject keeps
        // its last value. The null check on the error happens only inside this branch.
        if (this.page.serviceSubjects.containsKey(this.service)) {
            Intrinsics.checkNotNull(error);
            this.subject.onNext(ThrowableErrorsKt.toConnectionError(error, this.page.context));
        }
        return Unit.INSTANCE;
    }
}
