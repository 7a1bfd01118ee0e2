package cache;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.registration.Subscription;

import io.reactivex.Single;

import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionCache {
    /**
     * Keyed by serviceId. The concurrent map lets callers on different threads read and evict
     * without extra locking.
     */
    public final ConcurrentHashMap<Long, Single<List<Subscription>>> subscriptions = new ConcurrentHashMap<>();

    /**
     * The next lookup for this service cannot reuse the stored Single. Evicting an absent id does
     * nothing.
     */
    public final void evict(Service service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.subscriptions.remove(Long.valueOf(service.id));
    }

    /**
     * Called when a service has just been signed in: any list stored under its id or its sync
     * time belongs to an earlier session, so it is dropped and the next lookup fetches anew.
     */
    public final void add(Service service) {
        Intrinsics.checkNotNullParameter(service, "service");
        this.subscriptions.remove(Long.valueOf(service.id));
        this.subscriptions.remove(Long.valueOf(service.lastSyncTime));
    }
}
