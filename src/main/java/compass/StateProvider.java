/*
 * Lazy factory behind CompassTracker's sessionLazy. It returns the ProfileEffect held in
 * SdkHolder.effectLazy, so both lazies share one instance, which is built on first access.
 */
package compass;

import effect.ProfileEffect;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import sdk.SdkHolder;

public final class StateProvider extends Lambda implements Function0 {
    public static final StateProvider INSTANCE = new StateProvider();

    public StateProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        SdkHolder sdkholder = SdkHolder.INSTANCE;
        return (ProfileEffect) SdkHolder.effectLazy.getValue();
    }
}
