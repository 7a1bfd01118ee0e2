package app.banner;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import ads2.AdUnit;

import fr.n_2;

import sr.a_2;
import sr.p_2;

public interface BannerHost {
    
    boolean isVisible();
    
    @NonNull
    View createView(
        @NonNull Context context, 
        @NonNull AdUnit interstitialUnit, 
        @NonNull p_2<? super Integer, ? super Integer, n_2> setHostSize, 
        @NonNull a_2<n_2> onVisible, 
        @NonNull a_2<n_2> onDismiss, 
        @NonNull a_2<n_2> onError
    );

    void bindView(
        @NonNull Context context,
        @NonNull AdUnit.InterstitialUnit interstitialUnit, 
        @NonNull p_2<? super Integer, ? super Integer, n_2> setHostSize, 
        @NonNull a_2<n_2> onVisible, 
        @NonNull a_2<n_2> onDismiss, 
        @NonNull a_2<n_2> onError
    );

    void onDismiss();

    void setTitle(@NonNull String title);

    // Calls createView with no-op callbacks for the parameters flagged in methodStyleFlags
    final class Defaults {
        /**
         * Bits 0x04, 0x08, 0x10 and 0x20 replace setHostSize, onClick, onClose and onError with
         * no-op singletons. Context and adUnit always pass through, and ignore is not used.
         */
        public static View createView(
            BannerHost instance,
            Context context,
            AdUnit adUnit,
            p_2 setHostSize,
            a_2 onClick,
            a_2 onClose,
            a_2 onError,
            int methodStyleFlags,
            Object ignore)
        {
            // In order, these callbacks fill setHostSize, onVisible, onDismiss and onError of
            // createView.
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
