package app.publications3;

/**
 * Handles errors by logging them.
 */
public final class ErrorLogHandler2 extends tr.l implements sr.l {
    /**
     * Holds no state, so a single shared instance serves every subscriber.
     */
    public static final ErrorLogHandler2 INSTANCE = new ErrorLogHandler2();

    public ErrorLogHandler2() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable throwable = (Throwable) o;
        qw.a_2.a.d(throwable);
        return fr.n_2.a;
    }
}
