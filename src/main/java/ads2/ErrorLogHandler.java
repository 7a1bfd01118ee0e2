/*
 * Logs a throwable at debug level, tagged with the repository's simple class name, and returns
 * Unit so it can serve as a one-argument error callback.
 */
package ads2;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;
import timber.log.Timber;

public final class ErrorLogHandler extends Lambda implements Function1 {
    public final AdsRepository owner;

    public ErrorLogHandler(AdsRepository adsRepository) {
        super(1);
        this.owner = adsRepository;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable throwable = (Throwable) obj;
        Timber.Forest logger = Timber.Forest;
        logger.tag(owner.getClass().getSimpleName());
        logger.d(throwable);
        return Unit.INSTANCE;
    }
}
