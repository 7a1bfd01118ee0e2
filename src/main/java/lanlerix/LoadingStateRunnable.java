/*
 * Posted to the main thread to switch the shared subscriptions subject to its loading state.
 */
package lanlerix;

import app.access.Resource;

import java.util.List;
import java.util.Objects;

import model.SubscriptionItem;

import io.reactivex.subjects.BehaviorSubject;

public final class LoadingStateRunnable implements Runnable {
    public static final LoadingStateRunnable hideLoading = new LoadingStateRunnable(1);
    public static final LoadingStateRunnable showLoading = new LoadingStateRunnable(0);
    /**
     * Mode 0 emits loading; any other value does nothing when run.
     */
    public final int mode;

    public LoadingStateRunnable(int mode) {
        this.mode = mode;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                BehaviorSubject<Resource<List<SubscriptionItem>>> behaviorSubject = IxnoTorManager.subscriptionsSource;
                Resource resource = (Resource) behaviorSubject.getValue();
                // The subject starts as Idle, so a current value exists; requireNonNull fails fast
                // if it does not.
                Objects.requireNonNull(resource);
                behaviorSubject.onNext(Resource.loadingOf$default(resource, null, false, 3, null));
                return;
            default:
                return;
        }
    }
}
