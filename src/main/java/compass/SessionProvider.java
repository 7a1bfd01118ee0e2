/*
 * Lazy factory behind CompassTracker's configLazy, returning SdkHolder's event tracker, whose
 * screenName marks the tracker as initialized.
 */
package compass;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import sdk.SdkHolder;

public final class SessionProvider extends Lambda implements Function0 {
    public static final SessionProvider INSTANCE = new SessionProvider();

    public SessionProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SdkHolder.INSTANCE.getEventTracker();
    }
}
