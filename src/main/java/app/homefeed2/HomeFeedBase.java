/*
 * Shared state and loading pipeline for the home feed variants. Each subclass supplies fetchItems,
 * the feed name, isLoaded and resetState, and loadItems chains fetchItems through mappers bound to
 * this feed. The feed holds two parallel collections, the shown items and the articles they carry;
 * removal, clearing and replacement keep them in step. Article items without linked data, and JSON
 * entries of type 1 without a data object, trigger an extra ArticleApi fetch that carries the
 * current language. Article changes reach each ArticleListener per item, and reach the
 * ChangeListener's view model as a full snapshot.
 */
package app.homefeed2;

import timber.log.Timber;
import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.functions.Function3;
import io.reactivex.internal.operators.single.SingleFromCallable;
import io.reactivex.internal.operators.single.SingleMap;
import io.reactivex.schedulers.Schedulers;

import app.access.NetworkUtils;
import app.callbacks.JsonArrayLoader;
import app.callbacks.ViewModelHolder;
import app.catalog6.ArticleApi;
import app.issue.Article;
import app.issue.HomeFeedItem;
import app.json.JsonUtils;
import books.JsonArrayMapper;
import app.viewmodel.BaseViewModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingCallback;
import com.evsanor.dravino.android.core.analytics.customprofiles.DispatchingMapper;
import feed.FeedItemParser;
import feed.ArticleEvent;
import feed.ArticlePagerViewModel;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import feed.items.SummaryItem;
import kotlin.Unit;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class HomeFeedBase {

    public Service service;
    /**
     * Each listener is told about every article item that passes through prepareItems.
     */
    public ArrayList<ArticleListener> listeners = new ArrayList<>();
    /**
     * Articles backing the shown items; removal, clearing and replacement keep this list in step
     * with items.
     */
    public List<Article> articles = new ArrayList<>();
    public String language;
    public List<FeedItem> items = new ArrayList<>();
    /**
     * Receives article snapshots through notifyArticlesChanged; at runtime it must also be a
     * ViewModelHolder.
     */
    public ChangeListener listener;
    /**
     * Invoked by notifyCallback with the response, a count difference and a content length.
     */
    public Function3<JsonArray, Integer, Integer, Unit> callback;

    public HomeFeedBase(Service service) {
        this.service = service;
    }

    /**
     * Removes only the first item whose article display title or summary bookmark id equals the
     * given id, then stops, so later duplicates stay. An article match also drops the article from
     * articles and sends the shortened list to the view model before the item itself is removed.
     */
    public final void removeArticleById(String articleId) {
        for (int i = 0; i < items.size(); i++) {
            FeedItem feedItem = items.get(i);
            if (feedItem instanceof ArticleItem) {
                Article article = ((ArticleItem)feedItem).article;
                // The id must be non-null, because equals is called on it once an article item is
                // reached.
                if (articleId.equals(article.getDisplayTitle())) {
                    articles.remove(article);
                    notifyArticlesChanged();
                    items.remove(i);
                    break;
                }
            }
            // Summary items are matched by bookmark id and are removed from items only; articles
            // is left untouched.
            if (feedItem instanceof SummaryItem) {
                SummaryItem summaryItem = (SummaryItem)feedItem;
                if (summaryItem.summary.bookmarkId.equals(articleId)) {
                    items.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * The steps run in a fixed order: a map, a flatMap, then an ArticleCollector built with true,
     * each bound to this feed.
     */
    public final Observable<List<FeedItem>> loadItems() {
        return fetchItems()
                .map(new DispatchingMapper(this, 1))
                .flatMap(new DispatchingCallback(this, 2))
                .map(new ArticleCollector(this, true));
    }

    public abstract String getFeedName();

    public abstract Observable<List<FeedItem>> fetchItems();

    /**
     * Tells the listeners about each article item and collects the ids of its home feed items that
     * none of its linked articles cover. When any such ids exist and the network is up, it fetches
     * them, and SocialArticlesMapper combines the response with the given list. Otherwise the list
     * is emitted as is. Example: an article with feed items a and b and one linked article titled
     * a adds only b to the fetch.
     */
    public Observable<List<FeedItem>> prepareItems(List<FeedItem> feedItems) {
        Set<String> ids = new HashSet<>();
        for (FeedItem item : feedItems) {
            if (item instanceof ArticleItem) {
                Article article = ((ArticleItem)item).article;
                for (ArticleListener articleListener : listeners) {
                    articleListener.onArticleChanged(article);
                }
                // Only articles with home feed items are checked.
                if (article.feedItems != null) {
                    List<HomeFeedItem> homeFeedItems = article.feedItems;
                    for (HomeFeedItem homeItem : homeFeedItems) {
                        List<Article> linkedArticles = article.linkedArticles;
                        // An item counts as covered when some linked article's title equals its
                        // item id; a null linked list leaves every item uncovered.
                        boolean hasNoLinkedData = true;
                        if (linkedArticles != null) {
                            for (Article linkedArticle : linkedArticles) {
                                if (homeItem.itemId.equals(linkedArticle.title)) {
                                    hasNoLinkedData = false;
                                    break;
                                }
                            }
                        }
                        if (hasNoLinkedData) {
                            ids.add(homeItem.itemId);
                        }
                    }
                }
            }
        }
        // Offline, or when nothing is missing, the list is emitted without a fetch, so uncovered
        // items stay without linked data.
        if (!ids.isEmpty() && NetworkUtils.isConnected()) {
            HashMap<String, String> queryParams = createParams();
            Single<JsonElement> jArticles = fetchArticles(ids, queryParams);
            return new SingleMap<>(jArticles, new SocialArticlesMapper(this, feedItems)).toObservable();

        } else {
            return Observable.just(feedItems);
        }
    }

    /**
     * Writes the language, possibly null, into the caller's map, then fetches the ids under this
     * feed's name.
     */
    public final Single<JsonElement> fetchArticles(Set<String> ids, HashMap<String, String> queryParams) {
        queryParams.put("language", language);

        return ArticleApi.fetchArticleItems(service, ids, getFeedName(), queryParams);
    }

    /**
     * @return true if content is loaded and ready to be shown, otherwise false
     */
    public abstract boolean isLoaded();

    public abstract void resetState();

    public final void clearItems() {
        items.clear();
        articles.clear();
    }

    /**
     * Does nothing when no listener is set. Otherwise the listener must be a ViewModelHolder
     * holding an ArticlePagerViewModel, or the casts throw ClassCastException. The copy gives the
     * view model a list that later edits to articles do not alter.
     */
    public final void notifyArticlesChanged() {
        if (listener != null) {
            ArrayList<Article> cache = new ArrayList<>(articles);
            ArticlePagerViewModel viewModel = (ArticlePagerViewModel) ((ViewModelHolder) listener).viewModel;
            viewModel.setState(new ArticleEvent.ArticleLoaded(cache));
        }
    }

    public final Single<List<FeedItem>> parseArray(JsonArray jArray) {
        HashMap<String, String> queryParams = createParams();
        return parseItems(jArray, queryParams);
    }

    /**
     * Collects the entries of type 1 that have no data object. When there are none, the array
     * itself is used through JsonArrayLoader. Otherwise the missing articles are fetched and
     * merged into the array by ArticleDataMerger on the computation scheduler. Both paths end in
     * mapItems.
     */
    public Single<List<FeedItem>> parseItems(JsonArray jArray, HashMap<String, String> queryParams) {
        final Single<JsonArray> dataSource;
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < jArray.size(); i++) {
            JsonObject jItem = jArray.get(i).getAsJsonObject();
            // Both capitalized and lowercase keys are accepted, and the same goes for Data. An
            // entry without an id or type key fails with a NullPointerException.
            String jId = jItem.has("Id") ? "Id" : "id";
            String id = jItem.get(jId).getAsString();
            String jType = jItem.has("Type") ? "Type" : "type";
            int articleType = jItem.get(jType).getAsInt();
            JsonObject linkedData = JsonUtils.getObject(jItem, "Data", "data");
            if (articleType == 1 && linkedData == null) {
                ids.add(id);
            }
        }
        if (ids.size() == 0) {
            dataSource = new SingleFromCallable<>(new JsonArrayLoader(this, jArray, 1));
        } else {
            Single<JsonElement> jArticles = fetchArticles(ids, queryParams)
                    .observeOn(Schedulers.computation());
            dataSource = new SingleMap<>(jArticles, new ArticleDataMerger(this, jArray));
        }
        return mapItems(dataSource);
    }

    /**
     * Each call builds a fresh FeedItemParser to turn the JSON array into feed items.
     */
    public final Single<List<FeedItem>> mapItems(Single<JsonArray> jResponse) {
        FeedItemParser collector = new FeedItemParser();
        return new SingleMap<>(jResponse, new JsonArrayMapper(collector, 4));
    }

    public List<Article> getArticles() {
        return articles;
    }

    public List<FeedItem> getItems() {
        return items;
    }

    /**
     * Subclasses may override this to add query parameters; fetchArticles writes into the map, so
     * each call returns a new mutable one.
     */
    public HashMap<String, String> createParams() {
        return new HashMap<>();
    }

    public void addItems(List<FeedItem> feedItems) {
        items.addAll(feedItems);
    }

    public void setService(Service service) {
        this.service = service;
    }

    /** ISO code of the language the feed is translated into; null for the original. */
    public final String getTranslatedLanguageIso() {
        return language;
    }

    /** Translates the feed into the language; null shows the original. */
    public final void setTranslationLanguage(languages.LanguageCatalog.Language translation) {
        setLanguage(translation != null ? translation.name2ISO : null);
    }

    /**
     * Always calls resetState, even when the language has not changed, so the subclass can drop
     * what it loaded before.
     */
    public final void setLanguage(String translateIso)  {
        language = translateIso;
        resetState();
    }

    public final void addListener(ArticleListener articleListener) {
        listeners.add(articleListener);
    }

    /**
     * Any exception the callback throws is logged and does not reach the caller.
     */
    public void notifyCallback(JsonArray response, int countDiff, int contentLength) {
        if (callback != null) {
            try {
                callback.apply(response, countDiff, contentLength);
            } catch (Exception e) {
                Timber.Forest.e(e);
            }
        }
    }

    public void onReset() { }

    public interface ChangeListener {

    }

    /**
     * Updates both collections so articles and items stay in step; an entry matches when its
     * display title equals the new article's short title.
     */
    public void replaceArticle(Article article) {
        articles.replaceAll(new ArticleReplacer(article));
        items.replaceAll(new CardReplacer(article));
    }
}
