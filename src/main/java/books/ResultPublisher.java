/*
 * Success callback for a profile list stream. It wraps the list in a Resource.Success and pushes
 * it onto the BehaviorSubject, which keeps it as the latest value for current and later
 * subscribers.
 */
package books;

import app.access.Resource;
import app.profile2.ProfileList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultPublisher extends Lambda<Unit> implements Function1<ProfileList, Unit> {
    public final io.reactivex.subjects.BehaviorSubject<Resource<ProfileList>> subject;

    public ResultPublisher(io.reactivex.subjects.BehaviorSubject<Resource<ProfileList>> subject) {
        super(1);
        this.subject = subject;
    }

    @Override
    public Unit invoke(ProfileList profileList) {
        // A null list fails this check, so nothing is emitted.
        Intrinsics.checkNotNull(profileList);
        this.subject.onNext(new Resource.Success<>(profileList, false));
        return Unit.INSTANCE;
    }
}
