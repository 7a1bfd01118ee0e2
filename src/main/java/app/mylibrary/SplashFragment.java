/*
 * Base splash screen controller. It inflates the splash layout, wires the try-for-free and sign-in
 * buttons, and passes forwarded results to the SplashListener held in the public listener field. A
 * feature flag read once at construction decides whether the static logo or a Lottie overlay is
 * shown. The attach, state-restore, resume and pause callbacks start, resume or pause that
 * overlay. Callers switch the screen between showLoadingState and showContentState, and content
 * state attaches TransitionCleanupListener to animated containers so their layout transitions are
 * removed after use.
 */
package app.mylibrary;

import app.di.AppContainerKt;
import android.animation.LayoutTransition;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.fragments.BackPressHandler;
import app.fragments.BaseController;
import com.airbnb.lottie.LottieAnimationView;
import com.evsanor.eldoradonewstimes.android.R;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
import xd.SignInClickListener;
import xd.TryForFreeClickListener;
import app.config.AppConfig;
import app.util.DeviceUtils;

public class SplashFragment extends BaseController implements BackPressHandler {
    public static final Companion companion = new Companion();
    public final AppConfig config;
    /**
     * Assigned from outside. Every use in the splash classes checks it for null first, so while it
     * is unset, results are reported as not handled and dialog events are dropped.
     */
    public SplashListener listener;
    /**
     * Copied from the feature flags once in the constructor; a later change to the config does not
     * affect a fragment that already exists.
     */
    public final boolean lottieEnabled;

    /**
     * The callbacks used in these classes are onFragmentResult from result forwarding, onCancelled
     * from the cancel listener, onSignInConfirmed from the dialog click, and onSignInRequested
     * from the variant's sign-in button.
     */
    public interface SplashListener {
        boolean onFragmentResult(BaseController baseController, int i, Intent intent);

        void onCancelled();

        void onPrimaryAction();

        void onSignInConfirmed();

        void onSignInRequested();
    }

    public static final class Companion {
    }

    public SplashFragment() {
        super(null);
        // Configuration is read when the fragment is constructed, so the app container must be
        // available whenever this class is instantiated, including on recreation.
        AppConfig appConfiguration = AppContainerKt.getAppContainer().getAppConfiguration();
        this.config = appConfiguration;
        this.lottieEnabled = appConfiguration.featureFlags.lottieSplashEnabled;
    }

    @Override // androidx.fragment.app.Fragment, app.fragments.BaseController
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Splash tracking needs an activity and is skipped when getActivity returns null.
            AppContainerKt.getAppContainer().cacheHelper.trackSplash(activity);
        }
        // During attach the view does not exist yet, so this call finds no overlay and does
        // nothing; playback actually starts from onViewStateRestored or onResume.
        updateLottieOverlay();
    }

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.fragment_splash, viewGroup, false);
        View findViewById = inflate.findViewById(R.id.logo1);
        Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
        boolean z = false;
        // Exactly one of the static logo and the overlay is shown. When the flag is true the logo
        // is GONE (8) and the overlay VISIBLE (0), and when it is false the reverse.
        findViewById.setVisibility(this.lottieEnabled ? 8 : 0);
        View findViewById2 = inflate.findViewById(R.id.logo_lottie_overlay);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
        findViewById2.setVisibility(this.lottieEnabled ? 0 : 8);
        // On small screens the powered-by badge is drawn at 90% of its size on both axes.
        if (DeviceUtils.isSmallScreen()) {
            ImageView imageView = (ImageView) inflate.findViewById(R.id.powered_by_dravino);
            imageView.setScaleX(0.9f);
            imageView.setScaleY(0.9f);
        }
        // The try-for-free listener gets kind 2 and the sign-in listener kind 1, and both receive
        // this fragment.
        inflate.findViewById(R.id.splash_try_for_free).setOnClickListener(new TryForFreeClickListener(this, 2));
        inflate.findViewById(R.id.splash_sign_in).setOnClickListener(new SignInClickListener(this, 1));
        String string = getResources().getString(R.string.onboarding_splash_text);
        Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // An empty onboarding string leaves the caption as inflated; only a non-empty string
        // replaces it.
        if (string.length() > 0) {
            z = true;
        }
        if (z) {
            TextView textView = (TextView) inflate.findViewById(R.id.caption);
            // The caption lookup has no non-null check, so a layout without a caption view is
            // tolerated here.
            if (textView != null) {
                textView.setText(string);
            }
        }
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onPause() {
        super.onPause();
        View view = getView();
        LottieAnimationView lottieAnimationView = view != null ? (LottieAnimationView) view.findViewById(R.id.logo_lottie_overlay) : null;
        if (lottieAnimationView != null) {
            // Pausing keeps the current progress. Once playback is past zero, the next
            // updateLottieOverlay therefore resumes it instead of restarting.
            lottieAnimationView.pauseAnimation();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        updateLottieOverlay();
    }

    @Override // androidx.fragment.app.Fragment, app.fragments.BaseController
    public final void onViewStateRestored(Bundle bundle) {
        // After a create or a recreate, this is the first lifecycle point that sees the inflated
        // view, so the overlay can start here.
        updateLottieOverlay();
        super.onViewStateRestored(bundle);
    }

    // Starts the overlay animation from the beginning, or resumes it when it was stopped midway.
    public final void updateLottieOverlay() {
        // Without the flag the overlay stays GONE and is never touched.
        if (this.lottieEnabled) {
            View view = getView();
            LottieAnimationView lottieAnimationView = view != null ? (LottieAnimationView) view.findViewById(R.id.logo_lottie_overlay) : null;
            if (lottieAnimationView != null) {
                // Progress of exactly 0 plays from the start and attaches a listener. Any other
                // progress resumes only when not animating. For example, progress 0.4 while paused
                // resumes, progress 0.4 while running is left alone, and progress 0 plays from the
                // start.
                boolean z = lottieAnimationView.getProgress() == 0.0f;
                if (!z) {
                    if (!lottieAnimationView.isAnimating()) {
                        lottieAnimationView.resumeAnimation();
                    }
                } else if (this.lottieEnabled) {
                    View view2 = getView();
                    if (view2 != null) {
                        ((LottieAnimationView) view2.findViewById(R.id.logo_lottie_overlay)).addAnimatorListener(new EmptyAnimatorListener());
                        ((LottieAnimationView) view2.findViewById(R.id.logo_lottie_overlay)).playAnimation();
                    }
                }
            }
        }
    }

    @Override
    public boolean forwardActivityResult(BaseController fragment, int requestCode, Intent data) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        SplashListener splashListener = this.listener;
        if (splashListener != null) {
            return splashListener.onFragmentResult(fragment, requestCode, data);
        }
        return false;
    }

    public void showLoadingState() {
        View view = getView();
        if (view != null) {
            // z is true when the centre logo has no layout transition. Then the buttons become
            // INVISIBLE (4) and the badge GONE (8); with a transition, the buttons become GONE and
            // the badge VISIBLE (0).
            boolean z = ((RelativeLayout) view.findViewById(R.id.center_logo)).getLayoutTransition() == null;
            view.findViewById(R.id.caption).setVisibility(4);
            view.findViewById(R.id.splash_sign_in).setVisibility(z ? 4 : 8);
            view.findViewById(R.id.splash_try_for_free).setVisibility(z ? 4 : 8);
            view.findViewById(R.id.progressBar).setVisibility(0);
            view.findViewById(R.id.powered_by_dravino).setVisibility(z ? 8 : 0);
        }
    }

    public void showContentState() {
        View view = getView();
        if (view != null) {
            view.findViewById(R.id.caption).setVisibility(0);
            view.findViewById(R.id.splash_sign_in).setVisibility(0);
            // When reading settings disable the trial, try-for-free stays GONE (8) even in content
            // state.
            view.findViewById(R.id.splash_try_for_free).setVisibility(this.config.readingSettings.trialDisabled ? 8 : 0);
            view.findViewById(R.id.progressBar).setVisibility(8);
            view.findViewById(R.id.powered_by_dravino).setVisibility(8);
            View findViewById = view.findViewById(R.id.buttons_view);
            Intrinsics.checkNotNullExpressionValue(findViewById, "findViewById(...)");
            ViewGroup viewGroup = (ViewGroup) findViewById;
            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            // The cleaner nulls the container's transition once it finishes, so a later
            // showContentState on the same view finds none and adds no listener.
            if (layoutTransition != null) {
                layoutTransition.addTransitionListener(new TransitionCleanupListener(viewGroup));
            }
            View findViewById2 = view.findViewById(R.id.center_logo);
            Intrinsics.checkNotNullExpressionValue(findViewById2, "findViewById(...)");
            ViewGroup viewGroup2 = (ViewGroup) findViewById2;
            LayoutTransition layoutTransition2 = viewGroup2.getLayoutTransition();
            if (layoutTransition2 != null) {
                layoutTransition2.addTransitionListener(new TransitionCleanupListener(viewGroup2));
            }
        }
    }
}
