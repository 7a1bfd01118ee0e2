/*
 * Listener for issue loads that passes each loaded issues response to the app container's
 * navigation controller, resolving the activity or router from the view's context on every call.
 */
package app.reader.actions;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import app.access.OrderHelper;
import app.di.AppContainer;
import navigation.PageController;

/**
 * Loaded issues open through the navigation controller: from the view's activity, or in the
 * view's router (not as home).
 */
public final class ArticleIssuesCallback implements OrderHelper.OrderListener
{
    public final ArticleDetailsView view;

    public ArticleIssuesCallback(final ArticleDetailsView view)
    {
        this.view = view;
    }

    @Override
    public final void onIssuesLoaded(final GetIssuesResponse issues)
    {
        // Nothing about the view is stored ahead of time; if getExistingInstance returned null,
        // this chained call would throw NullPointerException.
        AppContainer.getExistingInstance().getNavigationController().showIssues(PageController.getActivity(view.getContext()), issues);
    }

    @Override
    public final void onIssuesLoadedInRouter(final GetIssuesResponse issues)
    {
        // The router is looked up from the view's context when the result arrives, not when the
        // callback was created.
        AppContainer.getExistingInstance().getNavigationController().showIssuesInRouter(PageController.getRouter(view.getContext()), issues, false);
    }
}
