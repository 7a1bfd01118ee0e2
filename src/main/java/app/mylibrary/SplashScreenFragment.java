/*
 * Splash screen controller that inflates the layout whose resource id is passed in the "layoutId"
 * argument. It scales the powered-by badge down on small screens and installs a
 * LogoCenteringListener, which recentres the gradient background on the logos before each draw.
 */
package app.mylibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.fragments.BaseController;
import app.util.DeviceUtils;
import com.evsanor.eldoradonewstimes.android.R;
import kotlin.jvm.internal.Intrinsics;

public final class SplashScreenFragment extends BaseController {
    public static final Companion companion = new Companion();

    public static final class Companion {}

    public SplashScreenFragment() {
        super(null);
    }

    @Override // app.fragments.BaseController
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Bundle.getInt returns 0 when the key is absent, and inflating resource 0 fails, so
        // callers must always pass a valid layout id.
        View inflate = layoutInflater.inflate(getArgs().getInt("layoutId"), viewGroup, false);
        Intrinsics.checkNotNull(inflate);
        View findViewById = inflate.findViewById(R.id.powered_by_dravino);
        View findViewById2 = inflate.findViewById(R.id.logo);
        View findViewById3 = inflate.findViewById(R.id.logo2);
        View findViewById4 = inflate.findViewById(R.id.gradient_background);
        // All four views must exist. A layout missing any of them gets neither the scaling nor the
        // centring.
        if (!(findViewById == null || findViewById2 == null || findViewById3 == null || findViewById4 == null)) {
            if (DeviceUtils.isSmallScreen()) {
                findViewById.setScaleX(0.9f);
                findViewById.setScaleY(0.9f);
            }
            // The pre-draw listener is never removed and returns true, so it recentres on every
            // pass and lets drawing continue.
            inflate.getViewTreeObserver().addOnPreDrawListener(new LogoCenteringListener(findViewById4, findViewById2, findViewById3));
        }
        return inflate;
    }
}
