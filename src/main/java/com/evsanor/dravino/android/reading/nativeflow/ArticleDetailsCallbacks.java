package com.evsanor.dravino.android.reading.nativeflow;

import app.di.AppContainer;

import app.translation.TranslationPopup;
import app.translation.TranslationPrompt;

import navigation.PageController;

/**
 * Bridges the translation prompt and the translation popup to the article view. Accepting opens subscriptions through the
 * view's router. Dismissing falls back to the original text.
 */
public final class ArticleDetailsCallbacks implements TranslationPrompt.Callbacks, TranslationPopup.PopupCallbacks {
    public final ArticleDetailsView articleView;

    public ArticleDetailsCallbacks(ArticleDetailsView articleView) {
        this.articleView = articleView;
    }

    @Override
    public final void onAccepted() {
        AppContainer.getExistingInstance().getNavigationController()
                .openSubscriptions(PageController.getRouter(articleView.getContext()));
    }

    @Override
    public final void onDismissed() {
        articleView.listener.onShowOriginal();
    }
}
