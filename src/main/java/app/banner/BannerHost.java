/*
 * Declares what a banner host must do: build or bind a banner view for an ad unit and report back
 * through Kotlin function callbacks. These are a size callback taking two integers and three
 * no-argument callbacks for the visible, dismiss and error events. The three-argument createView
 * and Defaults.createView both forward to the six-argument createView and fill the callbacks they
 * leave out with no-op objects.
 */
package app.banner;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import ads2.AdUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

public interface BannerHost {
    
    boolean isVisible();
    
    @NonNull
    View createView(
        @NonNull Context context, 
        @NonNull AdUnit interstitialUnit, 
        @NonNull Function2<? super Integer, ? super Integer, Unit> setHostSize, 
        @NonNull Function0<Unit> onVisible, 
        @NonNull Function0<Unit> onDismiss, 
        @NonNull Function0<Unit> onError
    );

    /**
     * Unlike createView, this takes the narrower AdUnit.InterstitialUnit and returns nothing.
     */
    void bindView(
        @NonNull Context context,
        @NonNull AdUnit.InterstitialUnit interstitialUnit, 
        @NonNull Function2<? super Integer, ? super Integer, Unit> setHostSize, 
        @NonNull Function0<Unit> onVisible, 
        @NonNull Function0<Unit> onDismiss, 
        @NonNull Function0<Unit> onError
    );

    void onDismiss();

    void setTitle(@NonNull String title);

    /** createView for a host that only follows the banner's size: no visible, dismiss or error callbacks. */
    @NonNull
    default View createView(@NonNull Context context, @NonNull AdUnit adUnit, @NonNull Function2<? super Integer, ? super Integer, Unit> setHostSize) {
        // Each lambda returns Unit.INSTANCE, as a Function0 callback must, while setHostSize is
        // passed through unchanged.
        return createView(context, adUnit, setHostSize, () -> Unit.INSTANCE, () -> Unit.INSTANCE, () -> Unit.INSTANCE);
    }

    // Calls createView with no-op callbacks for the parameters flagged in methodStyleFlags
    final class Defaults {
        /**
         * Bit 0x04 swaps setHostSize for DefaultPairAction.INSTANCE, and bits 0x08, 0x10 and 0x20
         * swap the visible, dismiss and error callbacks for DefaultUnitAction, DefaultUnitAction2
         * and DefaultUnitAction3. Other bits have no effect. For example flags 0x24 keep onClick
         * and onClose but replace setHostSize and onError. The function parameters are raw types,
         * so their arguments go unchecked.
         */
        public static View createView(
            BannerHost instance,
            Context context,
            AdUnit adUnit,
            Function2 setHostSize,
            Function0 onClick,
            Function0 onClose,
            Function0 onError,
            int methodStyleFlags,
            Object ignore)
        {
            return instance.createView(
                context,
                adUnit,
                (methodStyleFlags & 0x04) != 0
                    ? DefaultPairAction.INSTANCE
                    : setHostSize,
                (methodStyleFlags & 0x08) != 0
                    ? DefaultUnitAction.INSTANCE
                    : onClick,
                (methodStyleFlags & 0x10) != 0
                    ? DefaultUnitAction2.INSTANCE
                    : onClose,
                (methodStyleFlags & 0x20) != 0
                    ? DefaultUnitAction3.INSTANCE
                    : onError
            );
        }
    }

}
