/*
 * Sends related-story taps to the article view's listener. A tap selects the story, and a menu tap
 * asks the listener to open the article at position 0,0 with the tapped view.
 */
package com.evsanor.dravino.android.reading.nativeflow;

import android.view.View;

import app.issue.Article;

import com.evsanor.dravino.android.reading.nativeflow.views.RelatedStoriesView;

public final class RelatedStoriesCallbacks implements RelatedStoriesView.RelatedStoriesListener {
    public final ArticleDetailsView articleView;

    public RelatedStoriesCallbacks(ArticleDetailsView articleView) {
        this.articleView = articleView;
    }

    @Override
    public final void onStoryClicked(Article article) {
        articleView.listener.onArticleSelected(article);
    }

    @Override
    public final void onStoryMenuClicked(Article article, View v) {
        articleView.listener.openArticleAt(article, 0, 0, v);
    }
}
