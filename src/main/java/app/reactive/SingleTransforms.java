package app.reactive;

import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

/** Shared set-ups of Singles. */
public final class SingleTransforms {
    private SingleTransforms() {
    }

    /** The source set to run its work on the io scheduler. */
    public static <T> Single<T> prepare(Single<T> source) {
        return source.subscribeOn(Schedulers.io());
    }
}
