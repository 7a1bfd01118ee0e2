/*
 * Routes article-pager user actions from the shared presenter to the owning fragment. Opening an
 * article, its info sheet or a section goes through the fragment's page controller with the
 * fragment's dialog router. A translation result updates the visible article view and the feed
 * provider. The fragment is both the presenter's host and the target of every action, and the
 * getter lambdas passed to the superclass let the presenter read the fragment's article view, feed
 * view and content button when it needs them rather than at construction.
 */
package feed;

import app.access.Resource;
import app.databinding.ReaderBinding;
import app.fragments.BaseController;
import app.homefeed2.HomeFeedBase;
import app.issue.Article;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.reading.nativeflow.ArticlePresenter;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleActionsDelegate extends ArticlePresenter {

    public final ArticleFragment fragment;

    public ArticleActionsDelegate(
            ArticleFragment fragment,
            ArticleViewGetter viewGetter,
            FeedProviderGetter feedGetter,
            HomeFeedBase contentProvider,
            ContentProviderGetter contentGetter
    ) {
        // The getters are handed over unresolved, so the presenter always sees the fragment's
        // current article view and the binding's current views.
        super(fragment, viewGetter, feedGetter, contentProvider, contentGetter);
        this.fragment = fragment;
    }

    @Override
    public final void onArticleOpen(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
        BaseController controller = fragment;
        ArticleFragment.Companion companion = ArticleFragment.Companion;
        controller.getPageController().openArticle(fragment.getDialogRouter(), article);
    }

    @Override
    public final void onArticleSelected(Article article) {
        Intrinsics.checkNotNullParameter(article, "article");

        BaseController controller = fragment;
        ArticleFragment.Companion companion = ArticleFragment.Companion;
        controller.getPageController().openArticleInfo(fragment.getDialogRouter(), article);
    }

    @Override
    public final void onSectionSelected(HomeFeedSection section) {
        BaseController controller = fragment;
        ArticleFragment.Companion companion = ArticleFragment.Companion;
        controller.getPageController().openSection(fragment.getDialogRouter(), section);
    }

    @Override
    public final void onTranslationResult(Resource<Boolean> translationResult, Article article) {
        Intrinsics.checkNotNullParameter(article, "article");
        ArticleFragment owner = fragment;
        // The article view is looked up lazily as the pager page whose view tag equals the article
        // headline, then cached on the fragment for later results. It can still be null if no page
        // carries that tag, so both uses below are guarded.
        if (owner.articleView == null) {
            owner.articleView = (ArticleDetailsView) ((ReaderBinding) owner.getReaderBinding()).articleBinding.viewPager.findViewWithTag(article.getHeadline());
        }

        ArticleDetailsView articleView = owner.articleView;
        if (articleView != null) {
            articleView.setTranslationBadge(translationResult);
        }

        articleView = owner.articleView;
        if (articleView != null) {
            articleView.setMode(owner.getReadingMode());
        }

        this.updateCurrentArticle(article);
        this.updateCurrentArticle(article);
        this.updateCurrentArticle(article);
        // Only a successful translation replaces the article in the view model's feed provider; an
        // error or any other Resource state leaves the provider's copy unchanged.
        if (translationResult instanceof Resource.Success) {
            this.fragment.getViewModel().getProvider().replaceArticle(article);
        }

    }
}
