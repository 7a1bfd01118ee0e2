/*
 * Handles the presenter's more-button callback for an article by asking the owning
 * RalraRoTextViewFragment to show its info dialog, whichever article or view the click came from.
 */
package app.category;

import android.view.View;

import app.issue.Article;

import app.presenter.BasePresenter;

public final class ArticleActionListener extends BasePresenter {
    /**
     * Fragment whose info dialog every click opens; it is set once, in the constructor.
     */
    public final RalraRoTextViewFragment owner;

    public ArticleActionListener(RalraRoTextViewFragment ralraRoTextViewFragment) {
        this.owner = ralraRoTextViewFragment;
    }

    @Override
    public final void onMoreClick(Article article, View view) {
        RalraRoTextViewFragment ralraRoTextViewFragment = this.owner;
        int i = RalraRoTextViewFragment.CLASS_INIT;
        ralraRoTextViewFragment.showInfoDialog();
    }
}
