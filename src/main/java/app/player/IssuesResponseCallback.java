/*
 * Receives loaded issues from an order flow and opens them through the app container's navigation
 * controller, either in the fragment's activity or in its dialog router.
 */
package app.player;

import app.di.AppContainer;
import app.access.OrderHelper;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.core.RouterFragment;

import kotlin.jvm.internal.Intrinsics;

public final class IssuesResponseCallback implements OrderHelper.OrderListener {
    public final RadioFragment fragment;
    public final AppContainer repository;

    public IssuesResponseCallback(RadioFragment radioFragment, AppContainer appContainer) {
        this.fragment = radioFragment;
        this.repository = appContainer;
    }

    @Override // app.access.OrderHelper.OrderListener
    public final void onIssuesLoaded(GetIssuesResponse getIssuesResponse) {
        Intrinsics.checkNotNullParameter(getIssuesResponse, "response");
        // The activity is read from the fragment when the callback fires, not when the listener is
        // created.
        this.repository.getNavigationController().openIssues(this.fragment.getActivity(), getIssuesResponse);
    }

    @Override // app.access.OrderHelper.OrderListener
    public final void onIssuesLoadedInRouter(GetIssuesResponse getIssuesResponse) {
        Intrinsics.checkNotNullParameter(getIssuesResponse, "response");
        // If the fragment has no dialog router at that moment, the response is dropped and nothing
        // opens.
        RouterFragment dialogRouter = this.fragment.getDialogRouter();
        if (dialogRouter != null) {
            this.repository.getNavigationController().openIssuesInRouter(dialogRouter, getIssuesResponse, false);
        }
    }
}
