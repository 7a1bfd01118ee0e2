/*
 * Writes any Throwable it receives to Timber's debug log and returns Unit. A single static
 * INSTANCE is shared.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;


public final class ProfileErrorLogger extends Lambda implements Function1 {
    public static final ProfileErrorLogger INSTANCE = new ProfileErrorLogger();

    public ProfileErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable it = (Throwable) o;
        Timber.Forest.d(it);
        return Unit.INSTANCE;
    }
}
