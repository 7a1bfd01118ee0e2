package app.handlers2;

import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ErrorLogger implements Consumer {

    public static final ErrorLogger defaultInstance = new ErrorLogger(0);
    public static final ErrorLogger alternateInstance = new ErrorLogger(1);
    public final int $id$;

    public ErrorLogger(int i) {
        this.$id$ = i;
    }

    @Override
    public final void accept(Object obj) {
        // Every id falls through to default, so both shared instances cast the argument to
        // Throwable and pass it to Timber.e.
        switch ($id$) {
            default:
                Throwable e = (Throwable) obj;
                Timber.e(e);
                return;
        }
    }
}
