package rxutil;

import io.reactivex.Completable;

/** Runs an Rx task to its end on the calling thread. */
public final class RxRunner {
    private RxRunner() {
    }

    /** Subscribes and waits until the completable finishes; its error is rethrown. */
    public static void run(Completable completable) {
        completable.blockingAwait();
    }
}
