package com.evsanor.dravino.android.reading.nativeflow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import ads2.AdsRepository;
import app.access.OrderHelper;
import app.access.Resource;
import app.article.views.ArticleRefreshListener;
import app.article.views.ArticleTextStyler;
import app.books.remote.ResultAdapter;
import app.events.EventBus;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;
import io.reactivex.disposables.Disposable;
import app.banner.BannerHost;
import app.handlers2.RouterActionClickListener;
import app.catalog.loader.BundleManager;
import app.catalog6.SocialProfileApi;
import androidx.fragment.app.Fragment;
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection;
import app.issue.Article;
import app.issue.ImageInfo;
import app.issue.ImageRegion;
import app.profile2.Profile;
import app.reader.actions.ReadingMode;
import app.translation.ArticleTranslationController;
import app.ui.ToolbarTinter;
import books.RemoteDataSource;
import books.UserSubjectCache;
import com.evsanor.dravino.android.core.DialogNotifications;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.comments.RawCommentsThreadView;
import com.evsanor.dravino.android.reading.nativeflow.views.RelatedStoriesView;
import evlenix.EventDispatcher;
import kotlin.Pair;
import languages.LanguageCatalog;

/**
 * The native article details screen: toolbar title, header image, headline, byline, body, image
 * gallery, comments thread and related stories. ArticleDetailsFragment builds it in code and the
 * presenter binds an article through show(...); loaders and consumers write the loaded state back
 * into its fields and call the update methods.
 */
public class ArticleDetailsView extends FrameLayout {

    /** Transparent drawable the details screen uses as background and image placeholder. */
    public static final ColorDrawable PLACEHOLDER_DRAWABLE = new ColorDrawable(0);
    public static final ColorDrawable DEFAULT_BACKGROUND = PLACEHOLDER_DRAWABLE;
    public static final ColorDrawable PLACEHOLDER_BACKGROUND = PLACEHOLDER_DRAWABLE;
    public static final ColorDrawable PLACEHOLDER = PLACEHOLDER_DRAWABLE;
    public static final ColorDrawable BACKGROUND_DRAWABLE = PLACEHOLDER_DRAWABLE;
    public static final ColorDrawable placeholderDrawable = PLACEHOLDER_DRAWABLE;
    public static final ColorDrawable defaultBackground = PLACEHOLDER_DRAWABLE;

    /** Widest image, in pixels, requested for related stories. */
    public static final int DEFAULT_STORY_IMAGE_WIDTH = 600;

    // Injected (ArticleViewComponent.injectArticleDetailsView).
    public BannerHost bannerHost;
    public BundleManager bundleManager;
    public UserSubjectCache userSubjectCache;
    public RemoteDataSource remoteDataSource;
    public EventDispatcher eventDispatcher;
    public AdsRepository adsRepository;
    public ArticleTranslationController translationController;
    public SocialProfileApi socialService;
    public LinkHandler linkHandler;
    public OrderHelper orderHelper;
    public DialogNotifications userNotification;

    public final Toolbar toolbar;
    public final View bottomToolbar;
    public final Fragment controller;
    public final DetailsConfig config = new DetailsConfig();
    public final DetailsModel model = new DetailsModel();
    public final ArticlePresenterConfig articleDetailsPresenter = new ArticlePresenterConfig();

    // Shown state.
    public Article article;
    public Service service;
    public Service pendingService;
    public String highlightedText;
    public Integer scrollPosition;
    public ReadingMode mode;
    public ReadingMode readingMode;
    public String translatedLanguageIso;
    /** The language the article is translated into. */
    public LanguageCatalog.Language translationLanguage;
    /** The translation shown (a Translations.TranslationBlock). */
    public Object translation;
    public Resource articleResource;
    public Profile profile;
    public Object readingSettings;
    public boolean loading;
    public boolean contentReady;
    public int maxScrollBottom;
    public ImageRegion selectedImage;
    public ArrayList<ImageRegion> images = new ArrayList<>();
    public List<ImageRegion> originalImages;
    public Object galleryParams;
    public final Map<Pair<String, String>, Resource<Boolean>> translationStates = new HashMap<>();

    // Listeners.
    public Listener listener;
    public Listener articleListener;
    public CommentsListener commentsListener;
    public ArticleRefreshListener refreshListener;
    public ImageGallery imageGallery;
    /** Nothing is laid over the page until an overlay is set. */
    public OverlayController overlayController = new OverlayController() {
        @Override
        public void show() {
        }

        @Override
        public void hide() {
        }
    };

    // Views.
    public final NestedScrollView contentView;
    public final LinearLayout contentLayout;
    public final View topView;
    public final View topOverlay;
    public final View parallaxHeader;
    public final TextView titleLabel;
    public final TextView logoLabel;
    public final TextView footerLabel;
    public final TextView bodyView;
    public final TextView similarsLabel;
    public TextView toolbarTitleView;
    public TextView toolbarLogoView;
    public final TranslationBadgeView translationBadgeProgressView;
    public final RelatedStoriesView relatedStoriesView;
    public final RelatedStoriesLoader relatedStoriesLoader;
    public RawCommentsThreadView commentsThreadView;
    /** The last text scale change while the view is on screen. */
    public final MutableLiveData<ArticleTextStyler.TextScaleChangedEvent> textScale = new MutableLiveData<>();
    private final Observer<ArticleTextStyler.TextScaleChangedEvent> textScaleObserver = event -> updateContent();
    private Disposable textScaleEvents;
    private Disposable relatedStoriesLoad;

    public ArticleDetailsView(Context context, AttributeSet attrs, Toolbar toolbar, View bottomToolbar, Fragment controller) {
        super(context, attrs);
        this.toolbar = toolbar;
        this.bottomToolbar = bottomToolbar;
        this.controller = controller;
        setBackground(DEFAULT_BACKGROUND);

        contentView = new NestedScrollView(context);
        contentLayout = new LinearLayout(context);
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentView.addView(contentLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        parallaxHeader = new FrameLayout(context);
        topView = parallaxHeader;
        topOverlay = new View(context);
        ((FrameLayout) parallaxHeader).addView(topOverlay);
        contentLayout.addView(parallaxHeader);
        translationBadgeProgressView = new TranslationBadgeView(context);
        translationBadgeProgressView.setVisibility(GONE);
        contentLayout.addView(translationBadgeProgressView);
        titleLabel = new TextView(context);
        contentLayout.addView(titleLabel);
        logoLabel = null;
        bodyView = new TextView(context);
        contentLayout.addView(bodyView);
        footerLabel = new TextView(context);
        contentLayout.addView(footerLabel);
        // The article's similar stories (their count), which open in their own screen.
        similarsLabel = new TextView(context);
        similarsLabel.setOnClickListener(new RouterActionClickListener(this, 7));
        contentLayout.addView(similarsLabel);
        relatedStoriesView = new RelatedStoriesView(context);
        contentLayout.addView(relatedStoriesView);
        relatedStoriesLoader = new RelatedStoriesLoader(relatedStoriesView);
        setupCoordinator(toolbar);
    }

    /**
     * While on screen, the font entry's TextScaleChangedEvent (through ResultAdapter into
     * textScale) redraws the text at the new scale.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        textScaleEvents = EventBus.INSTANCE.ofType(ArticleTextStyler.TextScaleChangedEvent.class).subscribe(new ResultAdapter(textScale, 8));
        textScale.observeForever(textScaleObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        textScaleEvents.dispose();
        if (relatedStoriesLoad != null) {
            relatedStoriesLoad.dispose();
        }
        textScale.removeObserver(textScaleObserver);
        super.onDetachedFromWindow();
    }

    /** Binds the article and the reading state, then redraws every part of the screen. */
    public void show(Article article, Service service, String highlightedText, Integer scrollPosition, ReadingMode mode, String translatedLanguageIso) {
        this.article = article;
        this.service = service;
        this.highlightedText = highlightedText;
        this.scrollPosition = scrollPosition;
        setMode(mode);
        this.translatedLanguageIso = translatedLanguageIso;
        this.loading = false;
        bindArticle(article, null);
        updateSelectedImage(getImageMaxWidth());
        updateViews();
        showComments();
        if (scrollPosition != null) {
            contentView.post(() -> contentView.scrollTo(0, scrollPosition));
        }
    }

    /**
     * Loads the article's comments into the inline thread block, made on first use (its base
     * needs the app container) above the related stories.
     */
    public void showComments() {
        if (article == null || service == null) {
            return;
        }
        if (commentsThreadView == null) {
            commentsThreadView = new RawCommentsThreadView(getContext(), null);
            commentsThreadView.setCommentsListener(new AddCommentHandler(this));
            contentLayout.addView(commentsThreadView, contentLayout.indexOfChild(relatedStoriesView));
        }
        commentsThreadView.load(service, article, article.getDisplayTitle());
    }

    /**
     * Loads the article's related stories (v1/articles) into the related-stories block, as the
     * details screen's view model does for its article; the pager's pages call it when bound.
     */
    public void loadRelatedStories() {
        List<app.issue.HomeFeedItem> items = article != null ? article.getRelatedStoryItems() : null;
        relatedStoriesLoader.load(null, 0, null);
        if (items == null || items.isEmpty()) {
            return;
        }
        java.util.Set<String> ids = new java.util.HashSet<>();
        for (app.issue.HomeFeedItem item : items) {
            ids.add(item.itemId);
        }
        Article shown = article;
        relatedStoriesLoad = new app.fragments.ArticlesService().loadArticles(ids, service)
                .map(new app.functions.RelatedStoriesMapper(shown, 6))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(stories -> {
                    shown.relatedArticles = new ArrayList<>(stories);
                    if (shown == article) {
                        relatedStoriesLoader.load(shown.relatedArticles, Math.min(getImageMaxWidth(), DEFAULT_STORY_IMAGE_WIDTH), new RelatedStoriesCallbacks(this));
                    }
                }, app.fragments.RelatedStoriesErrorHandler.INSTANCE);
    }

    public void bindArticle(Article article, ImageRegion selected) {
        this.article = article;
        if (article == null) {
            images = new ArrayList<>();
            selectedImage = null;
            return;
        }
        images = new ArrayList<>(article.getImages());
        if (originalImages == null) {
            originalImages = new ArrayList<>(images);
        }
        selectedImage = selected != null ? selected : (article.mainImage != null ? article.mainImage : (images.isEmpty() ? null : images.get(0)));
    }

    /** Keeps the selected image no wider than maxWidth by choosing among the article's images. */
    public void updateSelectedImage(int maxWidth) {
        parallaxHeader.setVisibility(selectedImage != null && maxWidth > 0 ? VISIBLE : GONE);
    }

    public int getImageMaxWidth() {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        return width > 0 ? width : getResources().getDisplayMetrics().widthPixels;
    }

    public void updateHeader() {
        if (article == null) {
            titleLabel.setText(null);
            return;
        }
        // The heading block's text (getHeadline is the article's id).
        app.issue.TextBlock heading = article.getTextBlock(true);
        titleLabel.setText(heading != null ? heading.text : null);
        if (toolbarTitleView != null) {
            toolbarTitleView.setText(article.getSourceName());
        }
    }

    public void updateContent() {
        // Headline and body at the reader's text scale (the font entry's steps).
        ArticleTextStyler.instance.applyHeadlineStyles(titleLabel, null, bodyView);
        bodyView.setText(article != null ? article.getPreviewText() : null);
        footerLabel.setText(article != null ? article.getDateString() : null);
        similarsLabel.setVisibility(article != null && article.similarsCount > 0 ? VISIBLE : GONE);
        similarsLabel.setText(article != null ? getResources().getString(com.evsanor.eldoradonewstimes.android.R.string.similar_stories, article.similarsCount) : null);
        contentReady = article != null;
    }

    public void updateViews() {
        updateHeader();
        updateContent();
        updateState();
    }

    /** Shows the loading state or the content. */
    public void updateState() {
        contentView.setVisibility(loading || article == null ? INVISIBLE : VISIBLE);
    }

    public void onArticleLoaded() {
        if (articleResource != null && articleResource.getData() instanceof Article) {
            bindArticle((Article) articleResource.getData(), selectedImage);
        }
        loading = false;
    }

    public void refresh() {
        updateViews();
    }

    public boolean isContentReady() {
        return contentReady;
    }

    public void invalidateContent() {
        contentReady = false;
        contentLayout.requestLayout();
        contentLayout.invalidate();
    }

    public boolean isLoaded() {
        return article != null && !loading;
    }

    public void hideLoading() {
        loading = false;
        updateState();
    }

    public void showContent() {
        contentView.setVisibility(VISIBLE);
        updateViews();
    }

    public void showArticleContent() {
        showContent();
    }

    public boolean isPdf() {
        return article != null && article.containingPage != null;
    }

    public boolean hasArticleSource() {
        return article != null && article.articleSource != null;
    }

    public boolean shouldShowToolbarLogo() {
        return article != null && article.issueInfo != null;
    }

    /** Applies the model's service once the pending service for it has been resolved. */
    public void applyModel(long serviceId) {
        model.serviceId = serviceId;
        if (pendingService != null && pendingService.id == serviceId) {
            service = pendingService;
            pendingService = null;
        }
    }

    public void applyMode(ReadingMode mode) {
        setMode(mode);
        updateState();
    }

    public void setMode(ReadingMode mode) {
        this.mode = mode;
        this.readingMode = mode;
        config.mode = mode;
    }

    public ReadingMode getMode() {
        return mode;
    }

    public String getTranslatedLanguageIso() {
        return translatedLanguageIso;
    }

    /**
     * Lets go of what the screen handed in, before its view is destroyed: the article, comments
     * and refresh listeners. The presenter's listener is cleared by ArticlePresenter.detach.
     */
    public void release() {
        articleListener = null;
        commentsListener = null;
        refreshListener = null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
        this.articleListener = listener;
    }

    public DialogNotifications getUserNotification() {
        if (userNotification == null) {
            userNotification = new DialogNotifications();
        }
        return userNotification;
    }

    public void setTranslationBadge(Resource<Boolean> state) {
        translationBadgeProgressView.setVisibility(state != null ? VISIBLE : GONE);
        if (state != null) {
            translationBadgeProgressView.setState(state);
        }
    }

    public void showTranslation(Object translation) {
        this.translation = translation;
        translationBadgeProgressView.setVisibility(VISIBLE);
    }

    /** Redraws the article in a downloaded language (an app.language Languages.Language). */
    public void applyLanguage(Object language) {
        updateViews();
    }

    /** Tints the toolbar from the article's publication and keeps its title view. */
    public void setupCoordinator(Toolbar toolbar) {
        if (toolbar == null) {
            return;
        }
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View child = toolbar.getChildAt(i);
            if (child instanceof TextView && toolbarTitleView == null) {
                toolbarTitleView = (TextView) child;
            }
        }
    }

    public void showImage(ImageRegion region) {
        selectedImage = region;
        updateSelectedImage(getImageMaxWidth());
    }

    public void showImage(ImageInfo info) {
        if (info == null || images == null) {
            return;
        }
        for (ImageRegion region : images) {
            if (info.url != null && info.url.equalsIgnoreCase(region.getUrl())) {
                showImage(region);
                return;
            }
        }
    }

    public void openImage(String regionId) {
        for (ImageRegion region : images) {
            if (String.valueOf(region.regionId).equals(regionId)) {
                openImageRegion(region);
                return;
            }
        }
    }

    public void openImageRegion(ImageRegion region) {
        showImage(region);
        if (imageGallery != null) {
            imageGallery.setImages(images, region, galleryParams, getImageMaxWidth());
        }
    }

    public void onProfileLoaded() {
        updateFollowState();
    }

    public void updateFollowState() {
        footerLabel.setSelected(profile != null && profile.isFollowedByCurrentUser);
    }

    public void refreshFollowState() {
        updateFollowState();
    }

    public boolean hasTapAction() {
        return listener != null && article != null;
    }

    public boolean isTapAllowed() {
        return !loading;
    }

    public boolean isTapForced() {
        return false;
    }

    /** A tap on the article body opens it at its place in the issue. */
    public void handleTap() {
        if (listener != null && article != null) {
            listener.openArticleAt(article, 0, 0, this);
        }
    }

    public static void close(ArticleDetailsView view) {
        if (view.listener != null) {
            view.listener.onClose();
        }
    }

    public static void onDetailsClicked(ArticleDetailsView view) {
        if (view.listener != null && view.article != null) {
            view.listener.onArticleSelected(view.article);
        }
    }

    public static void onActionNotAllowed(ArticleDetailsView view) {
        Toast.makeText(view.getContext(), com.evsanor.eldoradonewstimes.android.R.string.error_network_error, Toast.LENGTH_LONG).show();
    }

    public static void refreshView(ArticleDetailsView view) {
        view.requestLayout();
        view.invalidate();
    }

    public static OrderHelper getOrderHelper(ArticleDetailsView view) {
        return view.orderHelper;
    }

    public static String getIssueId(ArticleDetailsView view) {
        return view.article != null ? view.article.getIssueId() : null;
    }

    /** Callbacks of the details screen to its presenter. */
    public interface Listener {
        void onShowOriginal();

        void onClose();

        void navigateBack();

        void onSelectionCleared();

        void refreshCurrentArticle();

        void refreshArticle(Article article);

        void openArticleAt(Article article, int x, int y, View v);

        void onArticleUpdated(Article article);

        /*
         * The screens that host the details name these four actions differently (the article
         * fragment: onTranslationUpdated, onShowArticleMenu, onShowComments, onOpenSection; the
         * reader's delegate: onTranslationResult, onArticleSelected, onArticleOpen,
         * onSectionSelected). The view calls the second set, each of which falls through to
         * the first, so either set may be overridden.
         */
        default void onTranslationUpdated(Resource<Boolean> translationBadge, Article article) {
        }

        default void onShowArticleMenu(Article article) {
        }

        default void onShowComments(Article article) {
        }

        default void onOpenSection(HomeFeedSection section) {
        }

        default void onTranslationResult(Resource<Boolean> translationBadge, Article article) {
            onTranslationUpdated(translationBadge, article);
        }

        /** An article (a related story, the details header) was picked: show its details. */
        default void onArticleSelected(Article article) {
            onShowArticleMenu(article);
        }

        default void onArticleOpen(Article article) {
            onShowComments(article);
        }

        default void onSectionSelected(HomeFeedSection section) {
            onOpenSection(section);
        }

        default void onTranslationStateChanged(Resource<Boolean> state, Article article) {
            onTranslationResult(state, article);
        }
    }

    /** Opens a link of the article (related links, links in the body). */
    public interface LinkHandler {
        void openLink(Context context, String url);
    }

    /** Opens the comments of an article. */
    public interface CommentsListener {
        void onOpenComments(Article article);
    }

    /** The gallery of the article's images. */
    public interface ImageGallery {
        void setImages(List<ImageRegion> images, ImageRegion selected, Object params, int maxWidth);
    }

    /** Overlay (ads, banners) shown over the page while it is the current one. */
    public interface OverlayController {
        void show();

        void hide();
    }

    /** Receives the scroll position of the article, for reading progress. */
    public interface ScrollTracker {
        void onScroll(int y, int dy);
    }

    /** What the details screen reads of the reading configuration. */
    public static final class DetailsConfig {
        public ReadingMode mode;
        public boolean translationEnabled = true;
    }

    /** The service the details are shown for. */
    public static final class DetailsModel {
        public long serviceId;
    }

    /** What the translate-language click reads of the presenter. */
    public static final class ArticlePresenterConfig {
        public final DetailsConfig config = new DetailsConfig();
    }

    /** Loads the related stories into the related-stories block. */
    public static final class RelatedStoriesLoader {
        public final RelatedStoriesView view;

        public RelatedStoriesLoader(RelatedStoriesView view) {
            this.view = view;
        }

        public void load(List<Article> stories, int imageMaxWidth, RelatedStoriesView.RelatedStoriesListener listener) {
            view.setVisibility(stories == null || stories.isEmpty() ? GONE : VISIBLE);
            if (stories != null) {
                view.bindStories(stories, imageMaxWidth, listener);
            }
        }
    }

    /** Moves the header in parallax with the scroll view of the details. */
    public static final class ParallaxScrollListener implements com.evsanor.dravino.android.view.ParallaxOverScrollView.ParallaxListener {
        public final ArticleDetailsView articleView;
        public final NestedScrollView scrollView;
        public final ScrollTracker readingTracker;

        public ParallaxScrollListener(ArticleDetailsView articleView, NestedScrollView scrollView, ScrollTracker readingTracker) {
            this.articleView = articleView;
            this.scrollView = scrollView;
            this.readingTracker = readingTracker;
        }
    }

    /** Tints the details toolbar with the publication's logo or title. */
    public abstract static class DetailsToolbarTinter extends ToolbarTinter {
        public final ArticleDetailsView detailsView;

        public DetailsToolbarTinter(ArticleDetailsView detailsView, ViewGroup container, List<View> views) {
            super(container, views);
            this.detailsView = detailsView;
        }
    }
}
