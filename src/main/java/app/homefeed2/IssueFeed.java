/*
 * Presents a print issue as a feed, grouping articles under section headers taken from the
 * layout's pages, with one row per distinct headline in a section. The first load reads articles
 * from the layout. Later loads with a translation language fetch the article keys in pages of 40
 * from the publication's service, with retries, and zip the pages through ArticleListLoader. Both
 * sources end in ArticleListMapper, which attaches page and issue info from the matching layout
 * article, fills layout references through layoutManager, and marks the feed loaded. layoutManager
 * must be set before loading, or the mapper throws at the first article without a layout
 * reference.
 */
package app.homefeed2;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import android.text.TextUtils;

import app.article.views.ArticleLayoutHelper;
import app.catalog6.ArticleApi;
import app.di.AppContainer;
import app.di.PremiumSkuValidator;
import app.issue.Article;
import app.access.IssueInfo;
import app.issue.IssueLayout;
import app.issue.Page;
import app.issue2.Issue;
import app.language.LanguageOptions;
import languages.LanguageCatalog;
import retry.RetryWithDelay;
import app.translation.ViewType;
import authorization.collect.ListFlatMapper;
import app.authorization.collect.SafeConsumer;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;
import strings.StringBuilders;
import app.catalog6.ArticlesExtractor;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import feed.items.TitledItem;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Set;

public final class IssueFeed extends HomeFeedBase {

    public final Lazy<IssueLayout> issueLazy;
    public final Issue issue;

    public boolean firstLoad = true;
    /**
     * Read once when the feed is built, so later changes to the auto translation setting do not
     * reach this feed.
     */
    public boolean translationsEnabled;
    public boolean loaded;
    /**
     * ArticleListMapper needs this for articles whose layoutRef is null, and throws an
     * uninitialized property error when it is unset.
     */
    public ArticleLayoutHelper layoutManager;

    public IssueFeed(Service service, Issue issue) {
        super(service);
        this.issue = issue;
        // The layout is resolved on the first getIssue call. If layout is null then, the call
        // throws with the issue code, and later calls try again.
        this.issueLazy = LazyKt.lazy(new Function0<IssueLayout>() {
            @Override
            public IssueLayout invoke() {
                IssueLayout layout = issue.layout;
                if (layout == null) {
                    throw new NullPointerException(StringBuilders.create("Issue layout is null for ").append(issue.getIssueCode())
                            .toString());
                }
                return layout;
            }
        });
        this.translationsEnabled = AppContainer
                .getExistingInstance().sessionHelper.autoTranslationRepository.isAutoTranslationInSettings();

        Objects.requireNonNull(AppContainer.getExistingInstance());
        PremiumSkuValidator.INSTANCE.register(this);
    }

    public final LanguageOptions.Option getIssueLabel() {
        // The issue's display name serves as both the option code and a locale tag; the option's
        // name is that locale's display name.
        return new LanguageOptions.Option(issue.displayName, new Locale(issue.displayName).getDisplayName(), null);
    }

    public final LanguageOptions.Option getTranslationLabel() {
        // TextUtils.isEmpty treats null and the empty string alike, so both yield no translation
        // label.
        if (TextUtils.isEmpty(language)) {
            return null;
        }
        return new LanguageOptions.Option(language, new Locale(language).getDisplayName(), null);
    }

    @Override
    public final Observable<List<FeedItem>> fetchItems() {
        // Auto translation applies only after the first load. When a translation is found for the
        // issue's language, setLanguage also clears loaded through resetState.
        if (!firstLoad && translationsEnabled) {
            LanguageCatalog.Language translation = AppContainer.getExistingInstance()
                    .sessionHelper.autoTranslationRepository.findTranslationLanguage(getIssueLabel().code, ViewType.TEXT_VIEW);
            if (translation != null) {
                setLanguage(translation.name2ISO);
            }
        }
        Single articles;
        // With no language set, later loads also read the layout's articles.
        if (firstLoad || language == null) {
            articles = Single.fromCallable(new IssueArticlesCallable(this));
        } else {
            List<Single> iList = new ArrayList<>();
            // Keys are requested in windows that start at 0, 40, 80 and so on. Example: 95 keys
            // give three requests, at offsets 0, 40 and 80, and getArticleKeyPage supplies each
            // window's keys.
            for (int i = 0; i < getIssue().getArticleKeys().size(); i += 40) {
                // The service is looked up by the publication's service name on each pass rather
                // than taken from this feed's service field.
                Service s = AppContainer.getExistingInstance().getServiceManager().getService(getIssue().getPublication().getServiceName());
                Collection<String> keyPage = getIssue().getArticleKeyPage(i);
                String translationIso = language;
                ArrayList requests = ArticleApi.requests;
                // The ids are joined with a trailing comma: keys a, b and c give a,b,c,.
                StringBuilder ids = new StringBuilder();
                for (String key : keyPage) {
                    ids.append(key);
                    ids.append(",");
                }
                ApiRequest request = new ApiRequest(s, "v1/articles");
                request.addParam("ids", ids.toString());
                // Each request asks for article fields 1 in the translation language. On error it
                // retries as RetryWithDelay defines, with 5 and 2000 as arguments.
                request.addParam("articleFields", Integer.toString(1));
                request.addParam("lang", translationIso);
                Single cache = request.execute()
                        .observeOn(Schedulers.computation())
                        .map(ArticlesExtractor.articlesExtractor)
                        .retryWhen(new RetryWithDelay(5, 2000));
                iList.add(cache);
            }
            ArticleListLoader loader = new ArticleListLoader(this);
            // Single.zip waits for every page and passes their results in request order to
            // ArticleListLoader; a page that still fails after its retries fails the whole load.
            articles = Single.zip((List) iList, new SafeConsumer(loader, 3));
        }
        // Both branches emit a list of articles, which ArticleListMapper turns into feed items.
        return articles.flatMapObservable(new ListFlatMapper(new ArticleListMapper(), 4));
    }

    /** The articles of the rows loaded so far, in feed order. */
    public final List<Article> getLoadedArticles() {
        List<Article> loadedArticles = new ArrayList<>();
        for (FeedItem item : getItems()) {
            if (item instanceof ArticleItem) {
                loadedArticles.add(((ArticleItem) item).article);
            }
        }
        return loadedArticles;
    }

    /**
     * True until the first load, which reads the layout only, is followed up: clearing it makes
     * the next load the one that may fetch a translation.
     */
    public final boolean getReload() {
        return firstLoad;
    }

    public final void setReload(boolean reload) {
        this.firstLoad = reload;
    }

    /** The language the feed is translated into; null while it shows the original. */
    public final LanguageCatalog.Language getSelectedTranslation() {
        LanguageOptions.Option label = getTranslationLabel();
        return label != null ? new LanguageCatalog.Language(label.code, label.name, new String[0]) : null;
    }

    /** The language the issue is written in. */
    public final LanguageCatalog.Language getOriginalLanguage() {
        LanguageOptions.Option label = getIssueLabel();
        return new LanguageCatalog.Language(label.code, label.name, new String[0]);
    }

    /** Asks the reader to read the issue's articles aloud (the radio action). */
    public final void startListening(android.content.Context context) {
        app.events.EventBus.INSTANCE.post(new app.events.ToolbarItem(app.events.ToolbarItem.ReaderToolbarButton.Radio, null));
    }

    public final IssueLayout getIssue() {
        return issueLazy.getValue();
    }

    @Override
    public final String getFeedName() {
        return "";
    }

    @Override
    public final Observable<List<FeedItem>> prepareItems(List<FeedItem> articles) {
        return Observable.just(articles);
    }

    @Override
    public final boolean isLoaded() {
        return loaded;
    }

    @Override
    public final void resetState() {
        loaded = false;
    }

    /**
     * Builds the feed rows from the loaded articles; within this class, this is the only place
     * where loaded becomes true.
     */
    class ArticleListMapper extends Lambda<Observable<List<FeedItem>>> implements Function1<List<Article>, Observable<List<FeedItem>>> {
        ArticleListMapper() {
            super(1);
        }

        @Override
        public Observable<List<FeedItem>> invoke(List<Article> aItems) {
            // A translated load is reported to the cache helper with the publication's id, issue
            // date, language and locale.
            if (!firstLoad && language != null) {
                AppContainer.getExistingInstance().cacheHelper.trackSubscriptionPlan(getIssue().getPublication()
                        .getCid(), getIssue().getPublication().getIssueDateString(), language,
                        getIssue().getPublication().locale);
            }
            loaded = true;
            List<FeedItem> feedItems = new LinkedList<>();
            Set<String> sectionArticles = new HashSet<>();
            String lastSectionName = null;
            for (Article article : aItems) {
                // A linear search finds the layout's display article with the same short title, so
                // each load compares every article against every display article.
                Iterable<Article> displayArticles = getIssue().getDisplayArticles();
                Iterator<Article> iterable = displayArticles.iterator();

                Article matched = null;
                while (iterable.hasNext()) {
                    Article element = iterable.next();
                    if (Intrinsics.areEqual(element.shortTitle, article.shortTitle)) {
                        matched = element;
                        break;
                    }
                }
                Page page;

                if (matched != null) {
                    page = matched.page;
                } else {
                    page = null;
                }

                // Unmatched articles, and matches without a page or issue info, get new empty
                // ones, so the steps below never see a null page.
                if (page == null) {
                    page = new Page();
                }
                article.page = page;
                app.issue.Issue issueInfo;
                if (matched == null || (issueInfo = matched.issueInfo) == null) {
                    issueInfo = new app.issue.Issue();
                }
                article.issueInfo = issueInfo;

                String nextSectionName = page.sectionName;
                // A header is emitted whenever the section name differs from the previous
                // article's, so a section interrupted by another gets a second header. Example:
                // sections A, A, B, A give the headers A, B, A.
                if (!TextUtils.equals(lastSectionName, nextSectionName)) {
                    lastSectionName = page.sectionName;
                    feedItems.add(new TitledItem(lastSectionName, page.number));
                    // Clearing the set for each section lets the same headline appear again under
                    // a later section.
                    sectionArticles.clear();
                }

                String articleTitle = article.getHeadline();
                // Within one section only the first article with a given headline gets a row;
                // later ones are skipped.
                if (!sectionArticles.contains(articleTitle)) {
                    if (article.layoutRef == null) {
                        if (layoutManager != null) {
                            article.layoutRef = layoutManager.findBestFitPage(article);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                        }
                    }
                    // Every issue row shares one fixed ArticleConfig.
                    ArticleItem.ArticleConfig config = new ArticleItem.ArticleConfig(true, true, true, true, 48);
                    feedItems.add(new ArticleItem(article, config));
                    sectionArticles.add(articleTitle);
                }
            }
            return Observable.just(feedItems);
        }
    }
}
