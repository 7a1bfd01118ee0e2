/*
 * Logs each Throwable handed to it through Timber at debug level and returns Unit. Callers share
 * the single INSTANCE.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;


public final class SearchErrorLogger extends Lambda implements Function1 {
    public static final SearchErrorLogger INSTANCE = new SearchErrorLogger();

    public SearchErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable it = (Throwable) o;
        Timber.Forest.d(it);
        return Unit.INSTANCE;
    }
}
