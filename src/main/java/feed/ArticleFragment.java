package feed;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView;
import com.evsanor.dravino.android.reading.nativeflow.ArticlePresenter;

import java.util.List;

import app.banner.BannerHost;
import app.databinding.ArticleBinding;
import app.databinding.ReaderBinding;
import app.di.AppContainer;
import app.di2.AppComponent;
import app.di2.AppComponentImpl;
import app.fragments.BaseController;
import app.homefeed2.HomeFeedBase;
import app.issue.Article;
import app.reader.actions.ReadingMode;
import languages.LanguageCatalog;
import reading.ReaderSource;

/**
 * The article pager: one ArticleDetailsView page per article of the feed (homeFeed), opened on
 * article. The arguments carry the translation ("ArticleFragment.translation"), the reading mode
 * ("ArticleFragment.mode"), the newspaper mode and the popup flag. An interstitial ad can be shown
 * over the pager between articles; ArticleSetupTask sets up each page as it becomes current.
 */
public final class ArticleFragment extends BaseController {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        public static final String ARG_TRANSLATION = "ArticleFragment.translation";
        public static final String ARG_MODE = "ArticleFragment.mode";
        public static final String ARG_NEWSPAPER_MODE = "ArticleFragment.newspaperMode";
        public static final String ARG_POPUP_KEY = "ArticleFragment.popupKey";
    }

    /** The article opened first; the navigator sets it before the fragment is shown. */
    public Article article;
    public ReaderSource readerSource;
    /** The feed the pager pages through. */
    public HomeFeedBase homeFeed;
    /** The page of the current article, or null while it is not laid out. */
    public ArticleDetailsView articleView;
    public ArticlePresenter presenter;
    /** True after the view is recreated, until the first page has been set up again. */
    public boolean pendingRestore;
    /** Display title of the article whose translation was kept when the view went away. */
    public String lastArticleId;
    /** The translation language shown on that article. */
    public LanguageCatalog.Language translation;
    public BannerHost advertisementFramework;
    /** Pages run right to left, so a step forward is a step to the left. */
    public boolean rightToLeft;

    private ViewModelProvider.Factory viewModelFactory;
    private ArticlePagerViewModel viewModel;
    private ReaderBinding readerBinding;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Must run before anything reads the view model.
        this.viewModelFactory = ((AppComponentImpl) AppComponent.ComponentHolder.INSTANCE.get()).serviceRegistryProvider.get();
        this.advertisementFramework = AppContainer.getExistingInstance().bannerHostProvider.get();
    }

    public final ArticlePagerViewModel getViewModel() {
        if (this.viewModel == null) {
            this.viewModel = new ViewModelProvider(this, this.viewModelFactory).get(ArticlePagerViewModel.class);
        }
        return this.viewModel;
    }

    public final ReaderBinding getReaderBinding() {
        return this.readerBinding;
    }

    public final ArticleBinding getBinding() {
        return this.readerBinding.articleBinding;
    }

    /** The kept translation (see lastArticleId), or null. */
    public final LanguageCatalog.Language getTranslation() {
        return this.translation;
    }

    /** The translation language of the page on view, handed on when the article is reopened. */
    public final LanguageCatalog.Language getArticleState() {
        return this.articleView != null ? this.articleView.translationLanguage : null;
    }

    public final ReadingMode getReadingMode() {
        Bundle arguments = getArguments();
        Object mode = arguments != null ? arguments.getSerializable(Companion.ARG_MODE) : null;
        return mode instanceof ReadingMode ? (ReadingMode) mode : ReadingMode.None;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.readerBinding = ReaderBinding.bind(inflater.inflate(R.layout.article_reader, container, false));
        return this.readerBinding.root;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ArticleBinding binding = getBinding();
        ArticlePagerViewModel model = getViewModel();
        // The view model keeps feed and position across view recreation; only a fresh one takes
        // the navigator's feed and article.
        if (model.provider == null) {
            model.provider = this.homeFeed != null ? this.homeFeed : app.homefeed2.FeedFactory.currentFeed;
            // An article from outside that feed (a reader page's) is shown on its own.
            if (this.article != null && (model.provider == null || !model.provider.getArticles().contains(this.article))) {
                model.provider = new app.homefeed2.ArticleListFeed(java.util.Collections.singletonList(this.article), java.util.Collections.emptyList());
            }
        }
        if (model.article == null && this.article != null) {
            model.article = this.article;
            model.currentIndex = Math.max(0, model.getArticles().indexOf(this.article));
        }
        this.pendingRestore = savedInstanceState != null || this.lastArticleId != null;
        this.presenter = new ArticleActionsDelegate(this, new ArticleViewGetter(this), new FeedProviderGetter(this.readerBinding), model.getProvider(), new ContentProviderGetter(this.readerBinding));
        binding.toolbar.setNavigationOnClickListener(new PopBackClickListener(this, 0));
        binding.viewPager.setAdapter(new PagesAdapter(this));
        binding.viewPager.setCurrentItem(model.currentIndex, false);
        binding.viewPager.registerOnPageChangeCallback(new PageChangeListener(this));
        model.state.observe(getViewLifecycleOwner(), state -> {
            if (state instanceof ArticleEvent.ArticlePositionUpdate) {
                ArticleEvent.ArticlePositionUpdate update = (ArticleEvent.ArticlePositionUpdate) state;
                binding.viewPager.post(new ArticleSetupTask(this, binding, "swipe", update.oldPosition, update.newPosition));
            }
        });
        // The first page is set up once the pager has laid it out.
        binding.viewPager.post(new ArticleSetupTask(this, binding, "open", model.currentIndex, model.currentIndex));
    }

    @Override
    public void onDestroyView() {
        // The translation on view is kept for the same article when the view comes back.
        if (this.articleView != null && this.viewModel != null && this.viewModel.article != null) {
            this.lastArticleId = this.viewModel.getArticle().getDisplayTitle();
            this.translation = this.articleView.translationLanguage;
        }
        if (this.presenter != null) {
            this.presenter.detach();
            this.presenter = null;
        }
        this.articleView = null;
        super.onDestroyView();
    }

    /** Moves the pager by delta pages (negative: back), within the list. */
    public final void changePage(int delta) {
        if (this.readerBinding == null) {
            return;
        }
        int target = getBinding().viewPager.getCurrentItem() + delta;
        if (target >= 0 && target < getViewModel().getArticles().size()) {
            getBinding().viewPager.setCurrentItem(target, true);
        }
    }

    /** A touch outside the article while an interstitial is up closes the ad. */
    public final void onOutsideTouch() {
        dismissAd();
    }

    /** Hides the interstitial frame and brings the toolbars and the plain background back. */
    public final void dismissAd() {
        if (this.readerBinding == null) {
            return;
        }
        ArticleBinding binding = getBinding();
        binding.adFrameLayout.setVisibility(View.GONE);
        binding.adFrameLayout.setOnTouchListener(null);
        binding.progress.setVisibility(View.GONE);
        binding.toolbar.setVisibility(View.VISIBLE);
        binding.bottomToolbar.setVisibility(View.VISIBLE);
        binding.backgroundView.setBackground(null);
        if (this.advertisementFramework != null) {
            this.advertisementFramework.onDismiss();
        }
    }

    /** One ArticleDetailsView per article, tagged with the article's headline. */
    public static final class PagesAdapter extends RecyclerView.Adapter<PagesAdapter.PageHolder> {
        public final ArticleFragment fragment;

        public PagesAdapter(ArticleFragment fragment) {
            this.fragment = fragment;
        }

        @NonNull
        @Override
        public PageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ArticleBinding binding = this.fragment.getBinding();
            ArticleDetailsView page = new ArticleDetailsView(parent.getContext(), null, binding.toolbar, binding.bottomToolbar, this.fragment);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            return new PageHolder(page);
        }

        @Override
        public void onBindViewHolder(@NonNull PageHolder holder, int position) {
            Article article = articles().get(position);
            holder.page.setTag(article.getHeadline());
            holder.page.setListener(this.fragment.presenter);
            holder.page.setMode(this.fragment.getReadingMode());
            // Shown with the article's service (its publication's, else the default), as the presenter takes it.
            String serviceName = article.issueInfo != null && article.issueInfo.getPublication() != null ? article.issueInfo.getPublication().getServiceName() : null;
            holder.page.show(article, AppContainer.getExistingInstance().getServiceManager().getOrDefault(serviceName), null, null, this.fragment.getReadingMode(), null);
            holder.page.loadRelatedStories();
        }

        @Override
        public int getItemCount() {
            return articles().size();
        }

        private List<Article> articles() {
            return this.fragment.getViewModel().getArticles();
        }

        public static final class PageHolder extends RecyclerView.ViewHolder {
            public final ArticleDetailsView page;

            public PageHolder(ArticleDetailsView page) {
                super(page);
                this.page = page;
            }
        }
    }
}
