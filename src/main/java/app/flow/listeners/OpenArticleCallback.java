/*
 * Handles a language picked in the language picker for an article in the flow screens. It first
 * finds the top controller, falling back to the main activity's primary router fragment, and does
 * nothing unless that controller is a TranslationHost. A FlowFragment with an article either
 * passes a LanguageSelectionRunnable to downloadArticle or opens the article directly in the
 * chosen language. Any other host is told the new language and may start a download with no
 * follow-up runnable. original is a shared Ref holder, so its element is read at selection time,
 * not at construction.
 */
package app.flow.listeners;

import app.fragments.BaseController;
import app.issue.Article;
import app.languagepicker.LanguagePicker;
import languages.LanguageCatalog;
import app.reader.actions.ReadingMode;
import app.reader.actions.TranslationHost;
import app.translation.AutoTranslationManager;
import app.translation.ViewType;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.flow.base.FlowFragment;
import com.evsanor.dravino.android.flow.base.FlowRouterFragment;

import kotlin.jvm.internal.Ref;

import navigation.RouterFragmentProvider;

public final class OpenArticleCallback implements LanguagePicker.Listener {
    public final FlowRouterFragment owner;
    public final Article source;
    public final Ref.ObjectRef<LanguageCatalog.Language> original;

    public OpenArticleCallback(FlowRouterFragment flowRouterFragment, Article article, Ref.ObjectRef<LanguageCatalog.Language> original) {
        this.owner = flowRouterFragment;
        this.source = article;
        this.original = original;
    }

    @Override
    public final void onLanguageSelected(LanguageCatalog.Language lang) {
        FlowRouterFragment flowRouterFragment = this.owner;
        Article article = this.source;
        Ref.ObjectRef<LanguageCatalog.Language> original = this.original;
        int i = FlowRouterFragment.fragmentIndex;
        BaseController topBaseFragment = flowRouterFragment.getTopBaseFragment();
        // For the fallback lookup, the activity's primary router fragment is asked for its top
        // controller. If the activity or the router fragment is missing, topBaseFragment stays
        // null, and the instanceof check below then rejects it.
        if (topBaseFragment == null) {
            RouterFragmentProvider activityAsMain = flowRouterFragment.getActivityAsMain();
            if (activityAsMain != null) {
                RouterFragment primaryFragment = activityAsMain.getPrimaryFragment();
                topBaseFragment = primaryFragment != null ? primaryFragment.getTopBaseFragment() : null;
            } else {
                topBaseFragment = null;
            }
        }
        if (!(topBaseFragment instanceof TranslationHost)) {
            return;
        }
        AutoTranslationManager autoTranslationManager = flowRouterFragment.getFlowViewModel().translationController.autoTranslationRepository;
        // This branch applies only when there is an article and the top controller is itself a
        // FlowFragment.
        if (article != null && (topBaseFragment instanceof FlowFragment)) {
            // A download is chosen only in text-view mode, and only when the manager agrees for
            // the original and chosen languages with the TEXT_VIEW type. If the original language
            // is unknown, the method returns without opening the article.
            if (flowRouterFragment.getCurrentMode() == ReadingMode.TextView && autoTranslationManager.shouldOfferTranslation(original.element, lang, ViewType.TEXT_VIEW)) {
                LanguageCatalog.Language originalLanguage = original.element;
                if (originalLanguage == null) {
                    return;
                }
                flowRouterFragment.downloadArticle(originalLanguage, lang, new LanguageSelectionRunnable(flowRouterFragment, article, lang));
                return;
            }
            // In every other case, including non-text reading modes, the article is opened in the
            // chosen language in the current mode.
            flowRouterFragment.openArticle(null, article, lang, flowRouterFragment.getCurrentMode());
            return;
        }
        ((TranslationHost) topBaseFragment).setTranslationListener(lang);
        // Here the host has already been given the new language. The download check uses the
        // ARTICLE_DETAILS type, and the download is started with no runnable.
        if (flowRouterFragment.getCurrentMode() == ReadingMode.TextView && autoTranslationManager.shouldOfferTranslation(original.element, lang, ViewType.ARTICLE_DETAILS)) {
            LanguageCatalog.Language originalLanguage2 = original.element;
            if (originalLanguage2 == null) {
                return;
            }
            flowRouterFragment.downloadArticle(originalLanguage2, lang, null);
        }
    }
}
