package app.issue2;

import io.reactivex.functions.Consumer;

import logging.Log2;

/**
 * Ends a MyLibrary.refresh run: ACTION takes each service's sync result, ERROR a failed sync
 * (reported); both clear MyLibrary.refreshing so the next refresh may start.
 */
final class ResetFlagAction implements Consumer<Object> {
    static final ResetFlagAction ACTION = new ResetFlagAction();
    static final Consumer<Throwable> ERROR = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable error) {
            MyLibrary.refreshing = false;
            Log2.report(error);
        }
    };

    @Override
    public void accept(Object result) {
        MyLibrary.refreshing = false;
    }
}
