/*
 * Sends the Throwable it is given to Timber's debug log and returns Unit. Everyone uses the one
 * static INSTANCE.
 */
package app.home2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import timber.log.Timber;


public final class SettingsErrorLogger extends Lambda implements Function1 {
    public static final SettingsErrorLogger INSTANCE = new SettingsErrorLogger();

    public SettingsErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        Throwable it = (Throwable) o;
        Timber.Forest.d(it);
        return Unit.INSTANCE;
    }
}
