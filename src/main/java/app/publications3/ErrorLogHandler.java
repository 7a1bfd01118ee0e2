package app.publications3;

/**
 * Logs data fetch errors.
 */
public final class ErrorLogHandler extends tr.l implements sr.l {
    /**
     * Holds no state, so a single shared instance serves every subscriber.
     */
    public static final ErrorLogHandler INSTANCE = new ErrorLogHandler();

    public ErrorLogHandler() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        qw.a_2.a.d(throwable);
        return fr.n_2.a;
    }
}
