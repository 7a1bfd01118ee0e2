package books;

import app.access.Resource;
import app.profile2.ProfileList;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ResultPublisher extends Lambda implements Function1<ProfileList, Unit> {
    public final cr.a_2<Resource<ProfileList>> subject;

    public ResultPublisher(cr.a_2<Resource<ProfileList>> subject) {
        super(1);
        this.subject = subject;
    }

    @Override
    public Unit invoke(ProfileList profileList) {
        // A null list fails here before anything is pushed. Otherwise the subject gets a Success
        // wrapping the list.
        Intrinsics.checkNotNull(profileList);
        this.subject.c(new Resource.Success<>(profileList, false));
        return Unit.INSTANCE;
    }
}
