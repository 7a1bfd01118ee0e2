/*
 * Error callback for one user's profile list stream. It turns the throwable into a
 * connection-error resource, using the cache's Context, and pushes that resource onto the user's
 * BehaviorSubject. Subscribers then see the error as the subject's latest value.
 */
package books;

import app.access.Resource;
import app.profile2.ProfileList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import ui.ext.ThrowableErrorsKt;

public final class ErrorHandler extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final io.reactivex.subjects.BehaviorSubject<Resource<ProfileList>> subject;
    public final UserSubjectCache cache;

    public ErrorHandler(io.reactivex.subjects.BehaviorSubject<Resource<ProfileList>> subject, UserSubjectCache cache) {
        super(1);
        this.subject = subject;
        this.cache = cache;
    }

    @Override
    public Unit invoke(Throwable error) {
        // A null throwable fails this check before anything is emitted.
        Intrinsics.checkNotNull(error);
        this.subject.onNext(ThrowableErrorsKt.toConnectionError(error, this.cache.context));
        return Unit.INSTANCE;
    }
}
