/*
 * Reacts to the answer to the auto-translate prompt: confirming does nothing, and declining asks
 * the app's navigation controller to open the screen from the reader fragment's router fragment.
 */
package app.reader.actions;

import app.autotranslate.AutoTranslatePrompt;
import app.di.AppContainer;

import com.evsanor.dravino.android.reading.nativeflow.ArticlePresenter;

public final class NavigateToRouterCallback implements AutoTranslatePrompt.PromptListener {
    public final ArticlePresenter reader;

    public NavigateToRouterCallback(ArticlePresenter reader) {
        this.reader = reader;
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onDecline() {
        AppContainer.getExistingInstance()
            .getNavigationController()
            .openFromRouter(this.reader.fragment.getRouterFragment());
    }
}
