/*
 * Keeps one BehaviorSubject of profile list resources for each user id. A subject is created on
 * first request with Resource.Idle as its starting value, so a new subscriber gets a state at
 * once.
 */
package books;

import android.content.Context;

import java.util.HashMap;

import app.access.Resource;
import app.profile2.ProfileList;
import kotlin.jvm.internal.Intrinsics;

public final class UserSubjectCache {
    public final Context context;
    public final io.reactivex.disposables.CompositeDisposable httpClient = new io.reactivex.disposables.CompositeDisposable();
    /**
     * This is a plain HashMap, and the check-then-put in getUserCache is not atomic, so calls
     * should come from one thread at a time.
     */
    public final HashMap<String, io.reactivex.subjects.BehaviorSubject<Resource<ProfileList>>> userCaches = new HashMap<>();

    public UserSubjectCache(Context context) {
        this.context = context;
    }

    public final io.reactivex.subjects.BehaviorSubject<Resource<ProfileList>> getUserCache(String userId) {
        Intrinsics.checkNotNullParameter(userId, "userId");
        io.reactivex.subjects.BehaviorSubject<Resource<ProfileList>> cache = this.userCaches.get(userId);
        // A missing id creates and stores a new subject, so each later call with the same id
        // returns that same subject.
        if (cache == null) {
            cache = io.reactivex.subjects.BehaviorSubject.createDefault(new Resource.Idle<>());
            this.userCaches.put(userId, cache);
        }
        return cache;
    }
}
