/*
 * A splash variant that reuses the base splash layout. At creation it clears the logo image and
 * hides the progress bar and the powered-by badge, and it sends sign-in clicks to the shared
 * listener's onSignInRequested. Its loading and content states toggle the same buttons and caption
 * as the base class, and they also drive the logo through setLogoVisibility, which loads the
 * drawable only while the logo is visible. Content state attaches ContainerTransitionCleaner to
 * any animated container, so that container's layout transition is removed once its first animated
 * change finishes.
 */
package app.mylibrary;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.fragments.BaseController;
import com.evsanor.eldoradonewstimes.android.R;
import app.authorization.collect.ClickHandler;
import kotlin.jvm.internal.Intrinsics;

public final class DraviNoSplashFragment extends SplashFragment {
    public static final Companion companion2 = new Companion();

    public static final class Companion {}

    @Override // app.mylibrary.SplashFragment
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_splash, viewGroup, false);
        ((ImageView) inflate.findViewById(R.id.logo1)).setImageDrawable(null);
        // 8 is View.GONE. The progress bar reappears only through showLoadingState.
        inflate.findViewById(R.id.progressBar).setVisibility(8);
        inflate.findViewById(R.id.powered_by_dravino).setVisibility(8);
        // Try-for-free uses ClickHandler kind 3, while sign-in uses DispatchingClickListener kind
        // 0, which calls onSignInRequested.
        inflate.findViewById(R.id.splash_try_for_free).setOnClickListener(new ClickHandler(this, 3));
        inflate.findViewById(R.id.splash_sign_in).setOnClickListener(new DispatchingClickListener(this, 0));
        return inflate;
    }

    @Override // app.mylibrary.SplashFragment
    public final boolean forwardActivityResult(BaseController baseController, int i, Intent intent) {
        Intrinsics.checkNotNullParameter(baseController, "fragment");
        SplashListener splashListener = this.listener;
        // With no listener set, the result is reported as not handled (false).
        return splashListener != null ? splashListener.onFragmentResult(baseController, i, intent) : false;
    }

    @Override // app.mylibrary.SplashFragment
    public final void showContentState() {
        // Every state change needs the created view; before onCreateView or after the view is
        // destroyed, the call does nothing.
        View view = getView();
        if (view != null) {
            // 0 is View.VISIBLE; besides showing the logo, this reloads its drawable.
            setLogoVisibility(0);
            view.findViewById(R.id.caption).setVisibility(0);
            view.findViewById(R.id.splash_sign_in).setVisibility(0);
            view.findViewById(R.id.splash_try_for_free).setVisibility(0);
            view.findViewById(R.id.progressBar).setVisibility(8);
            View findViewById = view.findViewById(R.id.buttons_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            ViewGroup viewGroup = (ViewGroup) findViewById;
            // Only containers with a layout transition get a cleaner; containers without one are
            // left alone.
            if (viewGroup.getLayoutTransition() != null) {
                viewGroup.getLayoutTransition().addTransitionListener(new ContainerTransitionCleaner(viewGroup));
            }
            View findViewById2 = view.findViewById(R.id.center_logo);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            ViewGroup viewGroup2 = (ViewGroup) findViewById2;
            if (viewGroup2.getLayoutTransition() != null) {
                viewGroup2.getLayoutTransition().addTransitionListener(new ContainerTransitionCleaner(viewGroup2));
            }
        }
    }

    @Override // app.mylibrary.SplashFragment
    public final void showLoadingState() {
        View view = getView();
        if (view != null) {
            // z is true when the centre logo has no layout transition. In that case both buttons
            // become INVISIBLE (4) and keep their space; otherwise they become GONE (8) and give
            // it up.
            boolean z = ((RelativeLayout) view.findViewById(R.id.center_logo)).getLayoutTransition() == null;
            setLogoVisibility(4);
            view.findViewById(R.id.caption).setVisibility(4);
            view.findViewById(R.id.splash_sign_in).setVisibility(z ? 4 : 8);
            view.findViewById(R.id.splash_try_for_free).setVisibility(z ? 4 : 8);
            view.findViewById(R.id.progressBar).setVisibility(0);
        }
    }

    /**
     * i is one of View's visibility constants. VISIBLE (0) sets the logo drawable, and any other
     * value clears the image, so a hidden logo holds no drawable.
     */
    public final void setLogoVisibility(int i) {
        View view = getView();
        ImageView imageView = view != null ? (ImageView) view.findViewById(R.id.logo1) : null;
        if (imageView != null) {
            imageView.setVisibility(i);
            if (i == 0) {
                imageView.setImageResource(R.drawable.logo);
            } else {
                imageView.setImageDrawable(null);
            }
        }
    }
}
