/*
 * Applies article and menu callbacks from the base presenter to one NewspaperView, whose issue
 * layout, router, render view and settings every method reads. Height or title edits are written
 * into each layout article with the matching key, then the top flow fragment's list is refreshed
 * so it shows the new value. Opening the article text or the article list marks the view as
 * navigated away. Dismissing clears selection, highlight, fullscreen and the anchor view.
 */
package app.handlers2;

import android.os.Bundle;
import android.view.View;

import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.flow.base.FlowFragment;
import com.evsanor.dravino.android.newspaperview.BaseRenderView;

import app.fragments.BaseController;
import app.issue.Article;
import app.issue.IssueLayout;
import app.presenter.BasePresenter;
import app.reader.actions.ReadingMode;

public final class ArticleActions extends BasePresenter {

    /**
     * The article and page index are fixed at construction, and only onOpenIssue reads them, to
     * choose where the list opens.
     */
    public final NewspaperView view;
    public final Article article;
    public final int pageIndex;

    @Override
    public final void onArticleSelected(Article article) {
        view.selectArticle(article);
    }

    @Override
    public final void onArticleDeselected(Article article) {
        view.deselectArticle(article);
    }

    @Override
    public final void onArticleHeightChanged(String key, int height) {
        // A null layout means nothing is loaded, so the whole update is skipped, redraw included.
        IssueLayout layout = view.issue.layout;
        if (layout != null) {
            for (Article item : layout.findArticlesByKey(key)) {
                item.layoutHeight = height;
                // The adapter is notified once per matching article, and only when the top
                // fragment is a FlowFragment.
                if (view.flowRouter != null) {
                    BaseController topFragment = view.flowRouter.getTopBaseFragment();
                    if (topFragment instanceof FlowFragment) {
                        ((FlowFragment) topFragment).getAdapter().notifyDataSetChanged();
                    }
                }
            }
            BaseRenderView renderView = view.getCurrentRenderView();
            if (renderView != null) {
                // The display box layout is invalidated before postInvalidate so the next draw
                // uses the new heights; this runs even when no article matched the key.
                renderView.getDisplayBox().invalidateLayout();
                renderView.postInvalidate();
            }
        }
    }

    @Override
    public final void onOpenArticleText(Article article, View view) {
        // The action menu is dismissed first; flowRouter is dereferenced here without a null
        // check, so it must exist when this is called.
        this.view.dismissMenu(this.view.actionDialog);
        this.view.flowRouter.openArticle(null, article, null, ReadingMode.TextView);
        this.view.flowRouter.getReadingState().setLastViewedArticle(article);
        this.view.setNavigatedAway(true);
    }

    @Override
    public final void onPopupClosed() {
        String articleId = NewspaperView.lastArticleId;
        this.view.handlePopupClosed();
    }

    @Override
    public final void onArticleTitleChanged(String key, String title) {
        IssueLayout layout = view.issue.layout;
        if (layout != null) {
            for (Article item : layout.findArticlesByKey(key)) {
                item.legacyTitle = title;
                if (view.flowRouter != null) {
                    BaseController topFragment = view.flowRouter.getTopBaseFragment();
                    if (topFragment instanceof FlowFragment) {
                        ((FlowFragment) topFragment).getAdapter().notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public final void onDismiss() {
        view.articleSelection.clear();
        view.renderView.setHighlightCurrentArticle(false, article);
        if (this.view.settings.fullScreen) {
            this.view.setFullscreen(false);
        }
        if (this.view.anchorView != null) {
            // The anchor is removed and then nulled, so a second dismiss skips the removal.
            this.view.windowContainer.removeView(this.view.anchorView);
            this.view.anchorView = null;
        }
    }

    @Override
    public final void onOpenIssue() {
        Bundle b = IdleTimeoutActivity.createArticleListArgs(view.issue.getTitle(), view.issue.getCid(), view.issue.getDateId(), view.issue.getServiceName(), true);
        // A selected article wins: with one, only its issue id is passed and pageIndex is ignored;
        // with none, the list opens at pageIndex.
        if (article != null) {
            b.putString("issue_article_id", article.getIssueId());
        } else {
            b.putInt("issue_page", pageIndex);
        }
        view.setNavigatedAway(true);
        view.analytics.trackArticleList(view, Publication2.fromCatalogItem(view.issue));
        IdleTimeoutActivity.showArticleList(view.flowRouter, b, 3);
    }

    public ArticleActions(NewspaperView view, Article article, int pageIndex) {
        this.view = view;
        this.article = article;
        this.pageIndex = pageIndex;
    }
}
