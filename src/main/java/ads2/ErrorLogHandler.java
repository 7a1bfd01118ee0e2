package ads2;

/**
 * Passes the repository's simple class name and then the throwable to the logger, in that order.
 */
public final class ErrorLogHandler extends tr.l implements sr.l {
    public final AdsRepository owner;

    public ErrorLogHandler(AdsRepository adsRepository) {
        super(1);
        this.owner = adsRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        qw.a_2.a_3 logger = qw.a_2.a;
        logger.o(owner.getClass().getSimpleName());
        logger.d(throwable);
        return fr.n_2.a;
    }
}
