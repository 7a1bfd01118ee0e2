/*
 * Logs any Throwable passed in at debug level through Timber and returns Unit. One shared INSTANCE
 * serves every caller.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;


public final class CatalogErrorLogger extends Lambda implements Function1 {
    public static final CatalogErrorLogger INSTANCE = new CatalogErrorLogger();

    public CatalogErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable it = (Throwable) o;
        Timber.Forest.d(it);
        return Unit.INSTANCE;
    }
}
