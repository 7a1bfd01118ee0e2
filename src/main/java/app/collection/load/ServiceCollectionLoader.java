/*
 * Collection loader for a single article. A selection matches when the article's id set equals the
 * chosen ids, and buildState carries only the list. fetchCollections sends an empty choice through
 * ArticleCollectionApi.loadArticleCollections with the headline, followed by MainTaskRunnable. A
 * non-empty choice goes through the CollectionsCache, followed by CollectionLoadTask, which caches
 * the article and refetches its collections.
 */
package app.collection.load;

import app.catalog6.ArticleCollectionApi;

import app.di.AppContainer;
import app.Injector;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.provider.CollectionsCache;

import feed.FeedResult;

import java.util.List;
import java.util.Objects;
import java.util.Set;

import app.issue.Article;

import app.startup.MainTaskRunnable;

public final class ServiceCollectionLoader extends CollectionLoader {

    /**
     * The article whose collections are loaded and saved.
     */
    public Article session;

    public ServiceCollectionLoader(Service service, Article article, JsonElement jsonElement, Set<String> set) {
        Objects.requireNonNull(AppContainer.getExistingInstance());
        Injector.component.inject(this);
        this.service = service;
        this.session = article;
        this.cachedJson = jsonElement;
        this.collectionIds = set;
    }

    @Override
    public final FeedResult buildState(List<Collection> list) {
        // No issue, pages or filter apply here, and the flag is false.
        FeedResult feedResult = new FeedResult(list, null, null, null, false);
        return feedResult;
    }

    @Override
    public final boolean matchesSelection(Set<Collection> set) {
        Article article = this.session;
        article.getClass();
        Set<String> ids = Collection.getIds(set);
        boolean flag = false;
        // Equal size plus containsAll gives set equality: {a,b} vs {a,b} is true, {a} vs {a,b} is
        // false.
        if(article.articleIds.size() == ids.size() && article.articleIds.containsAll(ids))
            flag = true;
        return flag;
    }

    @Override
    public final io.reactivex.Completable fetchCollections(Set<Collection> set) {

        io.reactivex.Completable completable;
        // Empty and non-empty choices use different calls and different follow-up tasks.
        if ((set.isEmpty()))
        {
            CollectionsCache collectionscache = source;
            Service service = this.service;
            Article article = session;
            collectionscache.getClass();
            completable = ArticleCollectionApi.loadArticleCollections(service, article.getHeadline()).doOnComplete(new MainTaskRunnable(this, 1));
        } else
        {
            completable = source.fetchCollections(service, session, set).doOnComplete(new CollectionLoadTask(this));
        }
        return completable;
    }

    @Override
    public final boolean hasCollections()
    {
        // Always true, unlike the page-set loader, which needs pages.
        return true;
    }
}
