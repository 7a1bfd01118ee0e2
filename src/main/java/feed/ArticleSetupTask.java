/*
 * Runnable that completes a page change in the pager for the view model's current article. It
 * moves the overlay from the old article view to the new one found by headline tag, points the
 * banner host at the article and, when an interstitial ad unit applies, binds the ad with show,
 * loaded and dismiss callbacks. It then binds the tool bar and content button, reports the
 * transition with its direction to analytics, and shows a translation either for the last
 * translated article or through auto-translation in text mode. The view model's article must
 * already be set, since getArticle throws otherwise.
 */
package feed;

import ads2.AdUnit;
import ads2.Placement;
import ads2.Position;
import android.content.Context;
import app.banner.BannerHost;
import app.banner.NoOpPairAction;
import app.databinding.ArticleBinding;
import app.di.AppContainer;
import app.homefeed2.OfflineArticleSource;
import app.issue.Article;
import app.issue.TextBlock;
import app.reader.actions.ReadingMode;
import languages.LanguageCatalog;
import app.translation.ViewType;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.reading.nativeflow.ArticlePresenter;
import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock;
import app.reader.actions.ArticleToolsListener;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleSetupTask implements Runnable {

    public final String event;
    public final int fromPage;
    public final int toPage;
    public final ArticleFragment fragment;
    public final ArticleBinding binding;

    public ArticleSetupTask(
            ArticleFragment fragment, ArticleBinding binding, String event, int fromPage, int toPage
    ) {
        this.fragment = fragment;
        this.binding = binding;
        this.event = event;
        this.fromPage = fromPage;
        this.toPage = toPage;
    }

    @Override
    public final void run() {
        ArticleFragment fragment = this.fragment;
        ArticleBinding binding = this.binding;
        String event = this.event;
        int fromPage = this.fromPage;
        int toPage = this.toPage;
        ArticleFragment.Companion companion = ArticleFragment.Companion;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(binding, "$this_with");
        Intrinsics.checkNotNullParameter(event, "$event");
        // The old page's overlay is hidden before articleView is replaced, so only the new page
        // ends up showing one.
        ArticleDetailsView articleView = fragment.articleView;
        if (articleView != null) {
            articleView.overlayController.hide();
        }

        // Pages carry the article headline as their view tag; if the page is not attached yet this
        // is null and the later view steps are skipped.
        fragment.articleView = (ArticleDetailsView) binding.viewPager.findViewWithTag(fragment.getViewModel().getArticle().getHeadline());
        String articleId = fragment.getViewModel().getArticle().getDisplayTitle();
        // The ad title falls back from display title to slug text to the hash of the first
        // non-empty text block's text, and to "0" when no such block exists.
        if (articleId == null && (articleId = fragment.getViewModel().getArticle().slugText) == null) {
            Article current = fragment.getViewModel().getArticle();
            TextBlock firstBlock = current.getFirstNonEmptyC(true);
            Object firstText = null;
            if (firstBlock != null) {
                firstText = firstBlock.text;
            }

            articleId = String.valueOf(firstText != null ? firstText.hashCode() : 0);
        }

        ArticlePagerViewModel viewModel = fragment.getViewModel();
        // The previous ad is dismissed before the title for the new article is set.
        viewModel.advertisementFramework.onDismiss();
        viewModel.advertisementFramework.setTitle(articleId);
        AdUnit.InterstitialUnit interstitialAd;
        // An interstitial is looked up only while the banner host is visible, and an
        // ARTICLE/INTERSTITIAL unit of any other AdUnit subtype counts as none.
        if (viewModel.advertisementFramework.isVisible()) {
            AdUnit unit = AppContainer.getExistingInstance().configHelper.getAdUnit(
                    Placement.ARTICLE, Position.INTERSTITIAL
            );
            interstitialAd = unit instanceof AdUnit.InterstitialUnit ? (AdUnit.InterstitialUnit) unit : null;
        } else {
            interstitialAd = null;
        }

        if (interstitialAd != null) {
            ArticleBinding articleBinding = fragment.getBinding();
            // Touches on the ad frame go to OutsideTouchListener; ShowAdCallback, HideAdCallback
            // and AdDismissedCallback then drive the ad's shown, loaded and dismissed phases.
            articleBinding.adFrameLayout.setOnTouchListener(new OutsideTouchListener(articleBinding, fragment));
            BannerHost bannerHost = fragment.advertisementFramework;
            if (bannerHost == null) {
                Intrinsics.throwUninitializedPropertyAccessException("advertisementFramework");
                bannerHost = null;
            }

            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            ShowAdCallback onShown = new ShowAdCallback(articleBinding, fragment);
            HideAdCallback onLoaded = new HideAdCallback(articleBinding);
            AdDismissedCallback onDismiss = new AdDismissedCallback(fragment);
            bannerHost.bindView(context, interstitialAd, NoOpPairAction.INSTANCE, onShown, onLoaded, onDismiss);
        }

        // Overlay, presenter and tool bar are updated only when the new page was found.
        articleView = fragment.articleView;
        if (articleView != null) {
            articleView.overlayController.show();
            Article current = fragment.getViewModel().getArticle();
            ArticlePresenter presenter = fragment.presenter;
            if (presenter != null) {
                presenter.updateCurrentArticle(current);
                // The pager's tool bar (font, vote, share, bookmark) acts on the current article.
                ArticleToolsBlock tools = presenter.toolsProvider.invoke();
                if (tools != null) {
                    tools.bind(current, true, new ArticleToolsListener(presenter, current));
                }
            }
        }

        binding.contentButton.setOnClickListener(new MultiClickListener(
                fragment, 0
        ));
        articleView = fragment.articleView;
        if (articleView != null) {
            articleView.setupCoordinator(binding.toolbar);
        }

        // pendingRestore is cleared once a page setup has completed.
        if (fragment.pendingRestore) {
            fragment.pendingRestore = false;
        }

        ArticlePagerViewModel pagerViewModel = fragment.getViewModel();
        // Direction comes from the page indices: 4 to 3 gives "left", 3 to 4 gives "right", and
        // equal indices also give "right".
        String action = fromPage > toPage ? "left" : "right";
        Article article2 = fragment.getViewModel().getArticle();
        boolean isOffline = pagerViewModel.getProvider() instanceof OfflineArticleSource;
        // The previous article is the one before the current in list order; at index 0, or when
        // indexOf returns -1, it stays null.
        int index = pagerViewModel.getArticles().indexOf(article2);
        Article previousArticle = null;
        if (index > 0) {
            previousArticle = pagerViewModel.getArticles().get(index - 1);
        }

        pagerViewModel.analyticsService.trackTransaction(event, action, article2, previousArticle, isOffline);

        LanguageCatalog.Language translation = fragment.getTranslation();
        String lastArticleId = fragment.lastArticleId;
        // If the last translated article is this one and a translation language is set, that
        // translation is shown again; otherwise, in text mode, the auto-translation language found
        // for the subtitle is applied when there is one.
        if (lastArticleId != null && Intrinsics.areEqual(lastArticleId, fragment.getViewModel().getArticle().getDisplayTitle()) && translation != null) {
            articleView = fragment.articleView;
            if (articleView != null) {
                articleView.showTranslation(translation);
            }
        } else if (fragment.getReadingMode() == ReadingMode.TextView) {
            ArticlePagerViewModel translationViewModel = fragment.getViewModel();
            Article current = fragment.getViewModel().getArticle();
            ViewType type = ViewType.ARTICLE_DETAILS;
            LanguageCatalog.Language autoTranslation = translationViewModel.autoTranslationRepository.findTranslationLanguage(current.subtitleText, type);
            if (autoTranslation != null) {
                articleView = fragment.articleView;
                if (articleView != null) {
                    articleView.showTranslation(autoTranslation);
                }
            }
        }
    }
}
