package app.auth;

/**
 * IGNORED (kind 0) drops the error. Every other instance passes it to Timber, so the three
 * LOGGED instances behave the same.
 */
public final class ErrorLogger implements io.reactivex.functions.Consumer {
    public static final ErrorLogger IGNORED = new ErrorLogger(0);
    public static final ErrorLogger LOGGED = new ErrorLogger(1);
    public static final ErrorLogger LOGGED_2 = new ErrorLogger(2);
    public static final ErrorLogger LOGGED_3 = new ErrorLogger(3);
    public final int kind;

    public ErrorLogger(int i) {
        this.kind = i;
    }

    @Override
    public final void accept(Object obj) {
        Throwable error = (Throwable) obj;
        switch (this.kind) {
            case 0:
                return;
            default:
                timber.log.Timber.Forest.e(error);
                return;
        }
    }
}
