package books;

import android.content.Context;

import java.util.HashMap;

import app.access.Resource;
import app.profile2.ProfileList;
import kotlin.jvm.internal.Intrinsics;

public final class UserSubjectCache {
    public final Context context;
    public final hq.a_2 httpClient = new hq.a_2();
    public final HashMap<String, cr.a_2<Resource<ProfileList>>> userCaches = new HashMap<>();

    public UserSubjectCache(Context context) {
        this.context = context;
    }

    /**
     * Returns the subject kept for this user id, creating one seeded with Idle on the first
     * request. Later calls for that id get the same subject.
     */
    public final cr.a_2<Resource<ProfileList>> getUserCache(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        cr.a_2<Resource<ProfileList>> cache = this.userCaches.get(userId);
        if (cache == null) {
            cache = cr.a_2.u(new Resource.Idle<>());
            this.userCaches.put(userId, cache);
        }
        return cache;
    }
}
