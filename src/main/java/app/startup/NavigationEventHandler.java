/*
 * Turns each splash state delivered to the Main activity into a navigation step. A state object is
 * handled only once: a null state or one already marked active is ignored, and an unhandled one is
 * marked active first. Toggle opens sign-up or authorization. Dismissed tracks the event and opens
 * authorization. Message opens a destination screen. Hidden opens onboarding. Closed shows a
 * restart snackbar. Authorized either ends the trial or shows a paywall. Shown opens home, and
 * Skipped ends the splash. Several of Main's lazily set properties are read, and any that is unset
 * throws.
 */
package app.startup;

import android.os.Bundle;

import com.google.android.material.snackbar.Snackbar;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.oem.Main;
import com.evsanor.dravino.android.oem.SplashState;

import java.util.Objects;

import app.analytics3.CompositeAnalyticsTracker;
import app.authorization.collect.RestartListener;
import app.config.AppSettings;
import app.fragments.BaseController;
import app.mylibrary.TrialFragment;
import app.press.OnboardingFragment;
import eldavel.TrialExpiredFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import navigation.PageController;
import navigation.ResetFragmentsAction;
import navigation.ScaleFadeTransitionAction;

public final class NavigationEventHandler extends Lambda implements Function1 {
    public final Main main;

    public NavigationEventHandler(Main main) {
        super(1);
        this.main = main;
    }

    @Override
    public final Object invoke(Object obj) {
        SplashState splashState = (SplashState) obj;
        // Marking the state active is what makes delivery one-shot. If the same object arrives a
        // second time, active is already true, state becomes null and nothing happens.
        if (splashState != null && !splashState.active) {
            splashState.active = true;
        } else {
            splashState = null;
        }
        final SplashState state = splashState;
        if (state != null) {
            Main activity = this.main;
            // i starts from Main.STABILITY but is overwritten in the Message, Hidden and
            // Authorized branches before it is used. The other branches do not use it.
            int i = Main.STABILITY;
            Objects.requireNonNull(activity);
            OnboardingFragment onboardingFragment = null;
            TrialFragment trialFragment = null;
            if (state instanceof SplashState.Toggle) {
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_user_signing_up", true);
                SplashState.Toggle toggle = (SplashState.Toggle) state;
                // Both Toggle screens receive is_user_signing_up as true and show_skip_button from
                // the toggle's enabled flag.
                bundle.putBoolean("show_skip_button", toggle.enabled);
                // In-app sign-up is used only when the config enables neither external
                // registration nor web registration. Otherwise the authorization screen opens with
                // the same bundle and signUpRequestCode.
                if (!activity.getAppConfig().registration.useExternal && !activity.getAppConfig().features.useWebRegistration) {
                    PageController pageController = activity.navigationController;
                    if (pageController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationController");
                        throw null;
                    }
                    pageController.showSignUp(activity.getRouterFragment(), bundle, activity.signUpRequestCode);
                } else {
                    PageController pageController2 = activity.navigationController;
                    if (pageController2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationController");
                        throw null;
                    }
                    pageController2.showAuthorization(activity.getRouterFragment(), bundle, activity.signUpRequestCode);
                }
            } else if (state instanceof SplashState.Dismissed) {
                CompositeAnalyticsTracker compositeAnalyticsTracker = activity.analyticsTracker;
                if (compositeAnalyticsTracker == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("analyticsTracker");
                    throw null;
                }
                // The authorization-opened event is tracked before navigating. The screen opens
                // with no bundle and with authorizationRequestCode.
                compositeAnalyticsTracker.trackAuthorizationOpened(activity);
                PageController pageController3 = activity.navigationController;
                if (pageController3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigationController");
                    throw null;
                }
                pageController3.showAuthorization(activity.getRouterFragment(), null, activity.authorizationRequestCode);
            } else if (state instanceof SplashState.Message) {
                BaseController currentFragment = activity.getCurrentFragment();
                // The request code is -1 when a current fragment exists, because that fragment
                // becomes the target instead. With no current fragment, destinationRequestCode is
                // used.
                if (currentFragment != null) {
                    i = -1;
                } else {
                    i = activity.destinationRequestCode;
                }
                Bundle bundle2 = new Bundle();
                SplashState.Message message2 = (SplashState.Message) state;
                // The message text becomes the destination screen key that the opened screen
                // reads.
                bundle2.putString("DESTINATION_SCREEN_KEY", message2.text);
                PageController pageController4 = activity.navigationController;
                if (pageController4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("navigationController");
                    throw null;
                }
                // The destination opens in the dialog router, over the splash; the main router gets
                // the root screen when the splash closes.
                pageController4.showDestination(activity.dialogRouterFragment, bundle2, i).setTargetBaseFragment(currentFragment);
            } else if (state instanceof SplashState.Hidden) {
                BaseController currentFragment2 = activity.getCurrentFragment();
                if (currentFragment2 != null) {
                    i = -1;
                } else {
                    i = activity.onboardingRequestCode;
                }
                AppSettings appSettings = activity.userSettings;
                if (appSettings != null) {
                    // The intro flag is cleared before the screen is built, so this onboarding is
                    // not requested again.
                    appSettings.setNeedShowOnboardingIntro(false);
                    PageController pageController5 = activity.navigationController;
                    if (pageController5 != null) {
                        RouterFragment routerFragment = activity.getRouterFragment();
                        Bundle bundle3 = new Bundle();
                        // requestForResult is added only when no current fragment exists. For
                        // example, with no current fragment and onboardingRequestCode set, the
                        // bundle carries that code.
                        if (i != -1) {
                            bundle3.putInt("requestForResult", i);
                        }
                        BaseController onboarding = pageController5.fragmentFactory.createShareScreen(bundle3);
                        if (routerFragment != null) {
                            // With a null router the onboarding screen is still created and wired
                            // but never shown.
                            RouterFragment.showFragment$default(routerFragment, onboarding, null, ScaleFadeTransitionAction.INSTANCE, 2, null);
                        }
                        if (onboarding instanceof OnboardingFragment) {
                            onboardingFragment = (OnboardingFragment) onboarding;
                        }
                        if (onboardingFragment != null) {
                            // The activity becomes the listener only when the factory returned an
                            // OnboardingFragment.
                            onboardingFragment.listener = activity;
                        }
                        onboarding.setTargetBaseFragment(currentFragment2);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationController");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("userSettings");
                    throw null;
                }
            } else if (state instanceof SplashState.Closed) {
                // A duration of 0 is Snackbar.LENGTH_LONG.
                Snackbar snackbar = Snackbar.make(activity.findViewById(R.id.main_root_view), "Onboarding reenabled", 0);
                snackbar.setAction("Restart", new RestartListener(activity, 3));
                snackbar.show();
            } else if (state instanceof SplashState.Authorized) {
                SplashState.Authorized authorized = (SplashState.Authorized) state;
                // A forced Authorized state skips the paywall and ends the trial on the activity
                // directly.
                if (authorized.forced) {
                    activity.onTrialFinished();
                } else {
                    Bundle bundle4 = new Bundle();
                    // The state's visible flag is stored as IS_FREE_TRIAL_EXPIRED and its
                    // timestamp as DAYS_LEFT_ON_FREE_TRIAL.
                    bundle4.putBoolean("IS_FREE_TRIAL_EXPIRED", authorized.visible);
                    bundle4.putLong("DAYS_LEFT_ON_FREE_TRIAL", authorized.timestamp);
                    BaseController currentFragment3 = activity.getCurrentFragment();
                    if (currentFragment3 != null) {
                        i = -1;
                    } else {
                        i = activity.trialRequestCode;
                    }
                    PageController pageController6 = activity.navigationController;
                    if (pageController6 != null) {
                        RouterFragment routerFragment2 = activity.getRouterFragment();
                        BaseController trial = pageController6.fragmentFactory.createPaywallScreen(bundle4);
                        if (i != -1) {
                            bundle4.putInt("requestForResult", i);
                        }
                        if (routerFragment2 != null) {
                            // ResetFragmentsAction is the transition used for the paywall.
                            // Onboarding uses ScaleFadeTransitionAction instead.
                            RouterFragment.showFragment$default(routerFragment2, trial, null, ResetFragmentsAction.INSTANCE, 2, null);
                        }
                        if (trial instanceof TrialFragment) {
                            trialFragment = (TrialFragment) trial;
                        }
                        if (trialFragment != null) {
                            trialFragment.passListener = activity;
                        }
                        // A screen that is both a TrialFragment and a TrialExpiredFragment
                        // receives both hooks on the activity.
                        if (trial instanceof TrialExpiredFragment) {
                            ((TrialExpiredFragment) trial).setCallbacks(activity);
                        }
                        trial.setTargetBaseFragment(currentFragment3);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("navigationController");
                        throw null;
                    }
                }
            } else if (state instanceof SplashState.Shown) {
                PageController pageController7 = activity.navigationController;
                if (pageController7 != null) {
                    // Home opens with no bundle and no request code.
                    pageController7.showHome(activity.getRouterFragment(), null);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("navigationController");
                    throw null;
                }
            } else if (state instanceof SplashState.Skipped) {
                // A skipped splash result screen ends the splash.
                activity.viewModel.finishSplash();
            }
        }
        // Unit is returned in every case, including an ignored state.
        return Unit.INSTANCE;
    }
}
