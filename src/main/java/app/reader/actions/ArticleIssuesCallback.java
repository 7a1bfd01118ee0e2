package app.reader.actions;

import com.evsanor.dravino.android.core.GetIssuesResponse;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;

import app.access.OrderHelper;

/**
 * Loaded issues open the order screen. Refreshed issues are reloaded for the view's own issue id,
 * with false passed as the flag.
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
        ArticleDetailsView.getOrderHelper(view).showIssueOrder(view.getContext(), issues);
    }

    @Override
    public final void onIssuesRefreshed(final GetIssuesResponse issues)
    {
        ArticleDetailsView.getOrderHelper(view).loadIssues(ArticleDetailsView.getIssueId(this.view), issues, false);
    }
}
