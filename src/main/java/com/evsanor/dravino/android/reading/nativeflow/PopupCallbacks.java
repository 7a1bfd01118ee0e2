/*
 * Connects the popup presenter's callbacks to an ArticlePresenter. Translate and info go to the
 * presenter, and reloadView redraws the article view from the view's own stored article, service,
 * highlight, scroll position, mode and language, without using the language passed in. getMode
 * reports None when there is no view or mode. The shared object is the presenter's feed when set,
 * otherwise the current article. Search events and hidden-article notices are ignored.
 */
package com.evsanor.dravino.android.reading.nativeflow;

import android.view.View;

import app.issue.Article;

import app.reader.actions.ReadingMode;

import search.SearchQuery;

public final class PopupCallbacks implements ArticlePopupPresenter.PopupListener {
    public final ArticlePresenter presenter;

    public PopupCallbacks(ArticlePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void onTranslate(Article article, View v) {
        presenter.showTranslationOptions(article);
    }

    @Override
    public final void onEvent(SearchQuery query) {
    }

    @Override
    public final void reloadView(String languageIso) {
        ArticleDetailsView view = presenter.viewProvider.invoke();
        if (view != null) {
            view.show(view.article, view.service, view.highlightedText, view.scrollPosition, view.mode, view.translatedLanguageIso);
        }
    }

    @Override
    public final ReadingMode getMode() {
        ArticleDetailsView view = presenter.viewProvider.invoke();
        ReadingMode readingMode = view != null ? view.getMode() : null;
        return readingMode != null ? readingMode : ReadingMode.None;
    }

    @Override
    public final void onArticleHidden(Article article) {
    }

    @Override
    public final void onShowInfo(Article article) {
        presenter.showArticleInfo(article);
    }

    @Override
    public final Object getSharedObject() {
        Object obj = presenter.mode;
        if (obj == null) {
            obj = presenter.getCurrentArticle();
        }
        return obj;
    }
}
