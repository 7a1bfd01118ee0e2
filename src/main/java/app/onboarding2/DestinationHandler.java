/*
 * Handles an onboarding navigation event for OemOnboardingFragment. It opens the requested screen
 * on the main router, then finishes the fragment with a result code and the screen name in an
 * Intent.
 */
package app.onboarding2;

import android.content.Intent;

import app.di.AppContainer;
import app.fragments.BaseController;
import app.mode.OnboardingNavigation;

import com.evsanor.dravino.android.core.RouterFragment;

import kotlin.Unit;

import navigation.PageController;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DestinationHandler extends Lambda implements Function1 {

    public final OemOnboardingFragment fragment;

    public DestinationHandler(OemOnboardingFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Object invoke(Object obj) {
        OnboardingNavigation onboardingNavigation = (OnboardingNavigation) obj;
        // Runs only when getContentIfNotHandled returns a value; events that are not Destination
        // are then ignored.
        if (onboardingNavigation.getContentIfNotHandled() != null) {
            BaseController controller = this.fragment;
            if (onboardingNavigation instanceof OnboardingNavigation.Destination) {
                OnboardingNavigation.Destination destination = (OnboardingNavigation.Destination) onboardingNavigation;
                String screen = destination.screen;
                boolean secondaryResult = destination.secondaryResult;
                RouterFragment mainRouter = controller.getMainRouter();
                PageController pageController = AppContainer.getExistingInstance().getPageController();
                // Navigation needs the main router, but the result below is delivered even without
                // one. Screens other than local store and home open nothing here.
                if (mainRouter != null) {
                    if (Intrinsics.areEqual(screen, "DESTINATION_SCREEN_LOCAL_STORE")) {
                        pageController.openLocalStore(mainRouter);
                    } else if (Intrinsics.areEqual(screen, "DESTINATION_SCREEN_HOME")) {
                        Intrinsics.checkNotNull(pageController);
                        // Kotlin default mask 6 sets the bits for the second and third parameters,
                        // so openHome uses their default values.
                        PageController.openHome$default(pageController, mainRouter, null, null, 6, null);
                    }
                }
                // BACK gives 0 (RESULT_CANCELED) and takes precedence over secondaryResult; a
                // secondary result gives 2; anything else gives -1 (RESULT_OK). Example:
                // DESTINATION_SCREEN_HOME with secondaryResult false opens home and finishes with
                // -1.
                int resultCode;
                if (Intrinsics.areEqual(screen, "DESTINATION_SCREEN_BACK")) {
                    resultCode = 0;
                } else if (secondaryResult) {
                    resultCode = 2;
                } else {
                    resultCode = -1;
                }
                Intent intent = new Intent();
                // The receiver reads which screen was chosen under DESTINATION_SCREEN_KEY.
                intent.putExtra("DESTINATION_SCREEN_KEY", screen);
                controller.finishWithTargetController(resultCode, intent);
                if (resultCode == -1) {
                    controller.getActivityAsBase();
                }
            }
        }
        return Unit.INSTANCE;
    }
}
