package tasks;

import app.access.Resource;

import java.util.List;
import java.util.Objects;

import lanlerix.IxnoTorManager;

import model.SubscriptionItem;

import io.reactivex.subjects.BehaviorSubject;

/**
 * Posted on the main thread after a subscription load. Mode 2 publishes the loaded list as the
 * new Success value of IxnoTorManager.subscriptionsSource (the cache flag carries over from the
 * current value). Any other mode does nothing.
 */
public final class SubscriptionsUpdateRunnable implements Runnable {
    public final List<SubscriptionItem> subscriptions;
    public final int mode;

    public SubscriptionsUpdateRunnable(List<SubscriptionItem> subscriptions, int mode) {
        this.subscriptions = subscriptions;
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 2:
                BehaviorSubject<Resource<List<SubscriptionItem>>> behaviorSubject = IxnoTorManager.subscriptionsSource;
                Resource resource = behaviorSubject.getValue();
                // The subject starts with an Idle default, so a current value is expected here.
                Objects.requireNonNull(resource);
                behaviorSubject.onNext(Resource.successOf$default(resource, this.subscriptions, false, 2, null));
                return;
            default:
                return;
        }
    }
}
