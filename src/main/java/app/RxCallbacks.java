package app;

import io.reactivex.functions.Consumer;

/** Shared subscriber callbacks for streams whose results need no handling of their own. */
public final class RxCallbacks {
    /**
     * Takes each item and does nothing with it: the work that produced the item already stored
     * its result.
     */
    public static final Consumer<Object> ON_NEXT = new Consumer<Object>() {
        @Override
        public void accept(Object item) {
        }
    };

    private RxCallbacks() {
    }
}
