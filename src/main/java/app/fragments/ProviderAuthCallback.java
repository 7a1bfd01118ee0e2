/*
 * Receives the outcome of an external provider sign-in that WebViewerFragment's deep-link handling
 * starts. onResult shows the provider's message in an error dialog. onFinished either closes the
 * fragment, or for device accounts loads the service through a new AuthorizationController. That
 * controller's listener, AuthFinishCallback, tracks the result and closes the fragment. The
 * service, fragment and provider id are fixed at creation.
 */
package app.fragments;

import app.auth.AuthorizationController;
import app.di.AppContainerKt;
import app.externalauth.AuthProvider;
import app.login.AuthResultHandler;
import navigation.PageController;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.DialogNotifications;
import com.evsanor.dravino.android.core.Service;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ProviderAuthCallback implements AuthProvider.AuthProviderListener {
    public final Service service;
    public final WebViewerFragment fragment;
    public final String providerId;

    public ProviderAuthCallback(Service service, WebViewerFragment webViewerFragment, String str) {
        this.service = service;
        this.fragment = webViewerFragment;
        this.providerId = str;
    }

    @Override
    public final void onResult(String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        FragmentActivity activity = this.fragment.getActivity();
        // The dialog needs a live activity, so the message is dropped when the fragment is
        // detached or finishing.
        if (activity != null) {
            WebViewerFragment webViewerFragment = this.fragment;
            if (!webViewerFragment.isFinishing()) {
                DialogNotifications coreService = AppContainerKt.getComponent().getCoreService();
                String string = webViewerFragment.getString(R.string.error_dialog_title);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                coreService.buildDefaultAlert(activity, string, message).show();
            }
        }
    }

    @Override
    public final void onFinished(String authKey, boolean cancelled) {
        Intrinsics.checkNotNullParameter(authKey, "authKey");
        // Accounts that are not device accounts only close the viewer. Device accounts go on to
        // load the service with the returned authKey.
        if (!this.service.isDeviceAccount()) {
            this.fragment.finish();
            return;
        }
        PageController navigationController = AppContainerKt.getComponent().getNavigationController();
        FragmentActivity requireActivity = this.fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        AuthorizationController createAuthorizationController = navigationController.createAuthorizationController(requireActivity);
        String str = this.providerId;
        WebViewerFragment webViewerFragment = this.fragment;
        // cancelled is passed on unchanged so that AuthFinishCallback can choose between the
        // deep-link and the service-usage event.
        createAuthorizationController.listener = new AuthFinishCallback(cancelled, str, webViewerFragment);
        createAuthorizationController.viewCallbacks = new AuthResultHandler(webViewerFragment);
        // Loads with the authKey from the provider and the device id held by the app component.
        createAuthorizationController.loadService(authKey, AppContainerKt.getComponent().generalInfo.deviceId);
    }
}
