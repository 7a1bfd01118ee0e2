/*
 * Handles the onboarding status that MainTaskRunnable's account check produces, in two phases.
 * First, for any status except UNKNOWN, it brings local onboarding settings in line, may report a
 * status to the onboarding API, and passes a boolean to the controller's onStatusChanged. Second,
 * for every status, it picks the next splash step: the GDPR state, a sign-up or home message, a
 * Hidden onboarding state, finishing the splash, or marking the login splash.
 */
package app.startup;

import com.evsanor.dravino.android.oem.SplashState;
import com.evsanor.dravino.android.oem.SplashViewModel;

import app.config.AppConfig;
import app.config.AppSettings;
import app.di.AppContainer;
import prefs.PreferencesUtil;
import io.reactivex.internal.functions.Functions;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import onboarding2.OnboardingApi;
import onboarding2.OnboardingStatus;
import onboarding2.OnboardingStatusController;

public final class SplashStateHandler extends Lambda implements Function1 {
    public final SplashViewModel viewModel;

    public SplashStateHandler(SplashViewModel splashViewModel) {
        super(1);
        this.viewModel = splashViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        OnboardingStatus status = (OnboardingStatus) obj;
        Intrinsics.checkNotNullParameter(status, "it");
        // UNKNOWN skips the whole sync phase and goes straight to choosing the splash step.
        if (status != OnboardingStatus.UNKNOWN) {
            OnboardingStatusController controller = OnboardingStatusController.Companion.getInstance();
            AppSettings userSettings = AppContainer.getExistingInstance().getUserSettings();
            OnboardingStatus onboardingStatus = OnboardingStatus.COMPLETED;
            io.reactivex.Single single = null;
            boolean invoke;
            if (status != onboardingStatus) {
                OnboardingStatus cancelledStatus = OnboardingStatus.CANCELLED_OR_ABORTED;
                // A cancelled status disables onboarding and updates banner dates. If onboarding
                // already passed locally, COMPLETED is reported to the server and the callback
                // gets false. Otherwise nothing is sent and the callback gets true.
                if (status == cancelledStatus) {
                    AppSettings userSettings2 = AppContainer.getExistingInstance().getUserSettings();
                    userSettings2.disableOnboarding();
                    userSettings2.updateBannerDates();
                    if (userSettings.isOnboardingPassed()) {
                        single = OnboardingApi.sendStatus(new OnboardingApi(), onboardingStatus);
                        invoke = false;
                    } else {
                        invoke = true;
                    }
                } else if (status != OnboardingStatus.NOT_COMPLETED) {
                    // Statuses other than COMPLETED, cancelled and NOT_COMPLETED send nothing and
                    // report false.
                    invoke = false;
                } else if (userSettings.isOnboardingPassed()) {
                    // For NOT_COMPLETED, a local pass wins: COMPLETED is reported to the server.
                    single = OnboardingApi.sendStatus(new OnboardingApi(), onboardingStatus);
                    invoke = false;
                } else if (!userSettings.isOnboardingExperiment() || userSettings.statePrefs.getBoolean("need_show_onboarding", false)
                        || userSettings.statePrefs.getBoolean("need_show_onboarding_intro", false)) {
                    // For NOT_COMPLETED without a local pass, nothing is sent unless the user is
                    // in the onboarding experiment and both need_show flags are false. For
                    // example, experiment true and both flags false sends CANCELLED_OR_ABORTED and
                    // reports true.
                    invoke = false;
                } else {
                    single = OnboardingApi.sendStatus(new OnboardingApi(), cancelledStatus);
                    invoke = true;
                }
            } else {
                // COMPLETED is applied locally with completeOnboarding, and nothing is sent to the
                // server.
                AppContainer.getExistingInstance().getUserSettings().completeOnboarding();
                invoke = false;
            }
            if (single != null) {
                // The request is fire-and-forget: both the result and any error go to empty
                // consumers. The disposable is kept in the controller's disposables.
                controller.disposables.add(single.subscribe(Functions.emptyConsumer(), Functions.emptyConsumer()));
            }
            controller.onStatusChanged.invoke(Boolean.valueOf(invoke));
        }
        // shouldPassSplash is read once, before is_splash_passed is written below.
        boolean passSplash = this.viewModel.shouldPassSplash();
        SplashViewModel model = this.viewModel;
        // gdprRequired is 1 only when the GDPR feature is enabled and GdprAccepted is not yet
        // stored.
        int gdprRequired = model.appConfig.features.gdprEnabled && !model.userSettings.statePrefs.getBoolean("GdprAccepted", false) ? 1 : 0;
        if (passSplash) {
            // is_splash_passed is saved before branching, so it is set even when the GDPR step
            // comes next.
            PreferencesUtil.putBoolean(this.viewModel.userSettings.statePrefs, "is_splash_passed", true);
        }
        if (gdprRequired != 0) {
            // GDPR takes precedence over every other step.
            this.viewModel.splashState.setValue(StartupState.GDPR);
        } else if (!this.viewModel.isAuthorizationRequired() && !this.viewModel.shouldShowLoginSplash()) {
            SplashViewModel model2;
            // The message branch needs all four conditions: splash not passed, user in the
            // experiment, login splash not disabled, onboarding not passed. Sign-up is chosen only
            // when it is enabled, not blocked and not hidden. For example, signUpEnabled true with
            // signUpHidden true posts DESTINATION_SCREEN_HOME.
            if (!passSplash && this.viewModel.userSettings.isOnboardingExperiment()
                    && !(model2 = this.viewModel).appConfig.features.loginSplashDisabled && !model2.userSettings.isOnboardingPassed()) {
                SplashViewModel model3 = this.viewModel;
                AppConfig.Features features = model3.appConfig.features;
                model3.postMessage(!features.signUpBlocked && !features.signUpHidden && features.signUpEnabled
                        ? "DESTINATION_SCREEN_SIGN_UP" : "DESTINATION_SCREEN_HOME");
            } else if (this.viewModel.userSettings.isOnboardingExperiment()
                    && this.viewModel.userSettings.statePrefs.getBoolean("need_show_onboarding_intro", false)) {
                // In the experiment with the intro flag set, a Hidden state is posted and
                // NavigationEventHandler opens onboarding.
                this.viewModel.splashResult.setValue(new SplashState.Hidden());
            } else {
                this.viewModel.finishSplash();
            }
        } else {
            // Reached when authorization is required or the login splash should show.
            SplashViewModel.markLoginSplashShown(this.viewModel);
        }
        return Unit.INSTANCE;
    }
}
