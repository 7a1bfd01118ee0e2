/*
 * Starts device activation once a dialog is dismissed, using the user name, password and client
 * name captured when the callback was built. If the activity is finishing, it does nothing.
 * Otherwise it asks the navigation controller for a new authorization controller and stores it on
 * the fragment. It then wires the controller's result, action and progress callbacks to the
 * fragment, sets its url to the view model's pending email, and activates the device.
 */
package app.authorization.collect;

import androidx.fragment.app.FragmentActivity;

import app.access.DialogBase;
import app.auth.ArticleActionCallbacks;
import app.auth.AuthorizationController;
import app.common.MultiCallback;
import app.di.AppContainer;
import kotlin.jvm.internal.Intrinsics;
import navigation.PageController;

public final class LoginCallback implements DialogBase.CancelListener {
    public final AuthorizationFragment $fragment;
    public final String $userNameText;
    public final String $passwordText;
    public final String $clientNameText;

    public LoginCallback(AuthorizationFragment authorizationFragment, String str, String str2, String str3) {
        this.$fragment = authorizationFragment;
        this.$userNameText = str;
        this.$passwordText = str2;
        this.$clientNameText = str3;
    }

    @Override
    public final void onDismiss() {
        AuthorizationFragment authorizationFragment = this.$fragment;
        String str = this.$userNameText;
        String str2 = this.$passwordText;
        String str3 = this.$clientNameText;
        AuthorizationFragment.Companion companion = AuthorizationFragment.companion;
        Intrinsics.checkNotNullParameter(authorizationFragment, "this$0");
        Intrinsics.checkNotNullParameter(str, "$userNameText");
        Intrinsics.checkNotNullParameter(str2, "$passwordText");
        Intrinsics.checkNotNullParameter(str3, "$clientNameText");
        // Checking this first means no controller is created for an activity that is already
        // closing.
        if (!authorizationFragment.requireActivity().isFinishing()) {
            PageController pageController = AppContainer.getExistingInstance().getNavigationController();
            FragmentActivity activity = authorizationFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
            AuthorizationController authorizationController = pageController.createAuthorizationController(activity);
            // The new controller replaces any earlier one on the fragment, so each dismissal
            // starts a fresh activation.
            authorizationFragment.authManager = authorizationController;
            // A null controller from the navigation controller throws
            // UninitializedPropertyAccessException instead of activating; the same happens if the
            // fragment's field reads back as null before activateDevice.
            if (authorizationController != null) {
                // All callbacks and the url are set before activateDevice runs, so anything the
                // controller reports during activation reaches the fragment.
                authorizationController.listener = new MultiCallback(authorizationFragment, 2);
                authorizationController.actionListener = new ArticleActionCallbacks(authorizationFragment);
                authorizationController.viewCallbacks = new AuthorizationProgressCallbacks(authorizationFragment);
                authorizationController.url = authorizationFragment.getViewModel().pendingEmail;
                AuthorizationController authorizationController2 = authorizationFragment.authManager;
                if (authorizationController2 != null) {
                    authorizationController2.activateDevice(str, str2, str3);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("checker");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("checker");
                throw null;
            }
        }
    }
}
