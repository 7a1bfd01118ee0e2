/*
 * Lazy factory behind CompassTracker's compassLazy, returning SdkHolder's SettingsStore, whose
 * coroutine scope runs the setUser and trackEvent actions.
 */
package compass;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import sdk.SdkHolder;

public final class UserProvider extends Lambda implements Function0 {
    public static final UserProvider INSTANCE = new UserProvider();

    public UserProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return SdkHolder.INSTANCE.getStore();
    }
}
