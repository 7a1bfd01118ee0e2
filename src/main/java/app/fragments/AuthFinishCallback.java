/*
 * Listener on the AuthorizationController that ProviderAuthCallback.onFinished creates. When
 * authorization reports back, it records one analytics event for the provider and then closes the
 * web viewer fragment. The cancelled flag comes from the provider flow, not from this result.
 */
package app.fragments;

import app.analytics3.CompositeAnalyticsTracker;
import app.auth.AuthorizationController;
import app.di.AppContainerKt;

import com.evsanor.dravino.android.core.Service;

import kotlin.jvm.internal.Intrinsics;

public final class AuthFinishCallback implements AuthorizationController.AuthorizationResultListener {
    public final boolean cancelled;
    public final String providerId;
    public final WebViewerFragment fragment;

    public AuthFinishCallback(boolean z, String str, WebViewerFragment webViewerFragment) {
        this.cancelled = z;
        this.providerId = str;
        this.fragment = webViewerFragment;
    }

    @Override
    public final void onResult(boolean success, Service service) {
        boolean z = this.cancelled;
        String str = this.providerId;
        BaseController baseController = this.fragment;
        Intrinsics.checkNotNullParameter(str, "$providerId");
        Intrinsics.checkNotNullParameter(baseController, "this$0");
        // The success argument is never read, and only cancelled chooses the event. A cancelled
        // flow tracks a deep link; otherwise service usage is tracked, and a null service then
        // throws before finish runs.
        if (z) {
            AppContainerKt.getComponent().cacheHelper.trackDeepLink(str);
        } else if (!z) {
            CompositeAnalyticsTracker cacheHelper = AppContainerKt.getComponent().cacheHelper;
            Intrinsics.checkNotNull(service);
            cacheHelper.trackServiceUsage(str, service);
        }
        baseController.finish();
    }
}
