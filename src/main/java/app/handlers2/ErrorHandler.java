package app.handlers2;

import app.reader.actions.SmartPopupWindow;
import io.reactivex.functions.Consumer;

import timber.log.Timber;

public final class ErrorHandler implements Consumer {

    public static final ErrorHandler defaultInstance = new ErrorHandler(0);
    public static final ErrorHandler alternateInstance = new ErrorHandler(1);
    public final int $id$;

    public ErrorHandler(int i) {
        this.$id$ = i;
    }

    @Override
    public final void accept(Object obj) {
        // Both ids end the same way: the argument must be a Throwable, and it goes to Timber.e. Any
        // other type fails the cast.
        switch ($id$) {
            case 0:
                Throwable e = (Throwable) obj;
                Timber.e(e);
                return;
            default:
                Throwable e2 = (Throwable) obj;
                int defaultFlag = SmartPopupWindow.DEFAULT_FLAG;
                Timber.e(e2);
                return;
        }
    }
}
