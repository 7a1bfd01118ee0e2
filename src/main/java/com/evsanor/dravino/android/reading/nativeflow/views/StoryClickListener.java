/*
 * Holds one listener and one article, and on a click forwards that article to the listener's
 * onStoryClicked; RelatedStoriesView attaches it to each story card by default.
 */
package com.evsanor.dravino.android.reading.nativeflow.views;

import android.view.View;

import app.issue.Article;

import listeners.ClickListenerBase;

/**
 * Simple listener to process clicks on a single story
 */

public final class StoryClickListener extends ClickListenerBase {
    public final RelatedStoriesView.RelatedStoriesListener listener;
    public final Article article;

    public StoryClickListener(RelatedStoriesView.RelatedStoriesListener listener, Article article) {
        this.listener = listener;
        this.article = article;
    }

    @Override
    public final void handleClick(View v) {
        listener.onStoryClicked(article);
    }
}
