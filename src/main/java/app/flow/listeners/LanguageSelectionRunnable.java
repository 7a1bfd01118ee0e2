/*
 * Deferred step that opens an article in a chosen language when it runs. OpenArticleCallback
 * passes one to downloadArticle on its text-view translation path.
 */
package app.flow.listeners;

import app.issue.Article;
import languages.LanguageCatalog;

import com.evsanor.dravino.android.flow.base.FlowRouterFragment;

public final class LanguageSelectionRunnable implements Runnable {
    public final LanguageCatalog.Language lang;
    public final FlowRouterFragment owner;
    public final Article source;

    public LanguageSelectionRunnable(FlowRouterFragment flowRouterFragment, Article article, LanguageCatalog.Language lang) {
        this.owner = flowRouterFragment;
        this.source = article;
        this.lang = lang;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FlowRouterFragment flowRouterFragment = this.owner;
        Article article = this.source;
        LanguageCatalog.Language lang = this.lang;
        int i = FlowRouterFragment.fragmentIndex;
        // The reading mode is read here, when the runnable runs, not when it was built; null is
        // passed as openArticle's first argument.
        flowRouterFragment.openArticle(null, article, lang, flowRouterFragment.getCurrentMode());
    }
}
