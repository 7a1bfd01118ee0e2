/*
 * Saves collection choices for a set of pages in an issue. fetchCollections picks one of three
 * request paths, depending on whether a page-set filter exists and whether it still covers the
 * chosen pages. Every path ends by running CollectionEventTask to post bus events. buildState
 * passes the list, issue, pages and filter to a FeedResult with an ownership flag, and
 * matchesSelection compares the filter's collection ids with the chosen ones.
 */
package app.collection.load;

import app.catalog6.ArticleCollectionApi;
import app.catalog6.PageSetApi;
import app.catalog6.ProgressDismissRunnable;
import app.catalog6.ResetCollectionRunnable;

import app.di.AppContainer;
import app.Injector;


import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import social.gift.ArticleItem;

import feed.FeedResult;

import io.reactivex.Single;

import issues.IssueRunnable;

import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

import json.JsonUtils;

import app.issue.Issue;
import app.issue.IssueLayout;

public final class PageSetCollectionLoader extends CollectionLoader {

    public Issue edition;
    /**
     * Copy of the page indices made at construction; CollectionEventTask matches the filter
     * against it.
     */
    public HashSet pageSet;
    /**
     * The caller's set itself, used for requests and state.
     */
    public Set<Integer> pageIndices;
    /**
     * May be null; fetchCollections then tries the publication layout.
     */
    public ArticleItem pageFilter;

    public PageSetCollectionLoader(Service service, Issue issue, Set<Integer> set, ArticleItem articleitem, JsonElement jsonelement, Set<String> set1) {
        Objects.requireNonNull(AppContainer.getExistingInstance());
        Injector.component.inject(this);
        this.service = service;
        this.edition = issue;
        this.pageSet = new HashSet(set);
        this.pageIndices = set;
        this.pageFilter = articleitem;
        this.cachedJson = jsonelement;
        this.collectionIds = set1;
    }

    @Override
    public final FeedResult buildState(List list) {
        boolean flag;
        // True when there is no filter, the filter has no key, or the key equals the current
        // user's id.
        if(pageFilter == null || pageFilter.key == null || pageFilter.key.equals(service.userInfo.userId))
            flag = true;
        else
            flag = false;
        return new FeedResult(list, this.edition, pageIndices, pageFilter, flag);
    }

    @Override
    public final boolean matchesSelection(Set set) {
        boolean flag;
        // Precondition: pageFilter is non-null, since it is dereferenced without a check.
        if(pageFilter.matches(pageIndices))
        {
            ArticleItem articleitem = pageFilter;
            articleitem.getClass();
            Set<String> ids = Collection.getIds(set);
            // The filter's collection ids must equal the selected ids as a set, with the same count
            // and all contained.
            if(articleitem.collections.size() == ids.size() && articleitem.collections.containsAll(ids))
                flag = true;
            else
                flag = false;
        } else
        {
            flag = false;
        }
        return flag;
    }

    @Override
    public final io.reactivex.Completable fetchCollections(Set set) {
        // These ids feed both the request body and CollectionEventTask.
        Set<String> set1 = Collection.getIds(set);
        Service service = this.service;
        Issue issue = edition;
        Set<Integer> set2 = pageIndices;
        ArticleItem articleitem = pageFilter;
        // One body shared by whichever request path runs.
        JsonObject jsonobject = ArticleCollectionApi.buildCollectionsJson(set1);
        app.issue2.Issue publication;
        if(issue != null)
            publication = issue.getPublication();
        else
            publication = null;
        // Without an explicit filter, look up the page set in the publication's layout
        if(articleitem == null) {
            if(publication != null)
            {
                IssueLayout layout = publication.getArticleList();
                if(layout != null)
                    articleitem = layout.findPageSet(set2);
                else
                    articleitem = null;
            } else
            {
                articleitem = null;
            }
        }
        io.reactivex.Completable completable;
        // No page set found: fetch the issue's pages, flatMap through the catalog CollectionLoader
        // with the body, then run ProgressDismissRunnable; issue must be non-null here.
        if(articleitem == null) {
            completable = io.reactivex.Completable.fromSingle(PageSetApi.fetchPagesForIssue(service, issue.getId2(), set2).flatMap(new app.catalog6.CollectionLoader(service, jsonobject, 0)))
                    .andThen(io.reactivex.Completable.fromAction(new ProgressDismissRunnable(publication)));
        } else if(articleitem.matches(set2)) {
            completable = io.reactivex.Completable.fromSingle(PageSetApi.postCollections(articleitem.id, service, jsonobject));
            if(set1.isEmpty())
                completable = completable.andThen(io.reactivex.Completable.fromAction(new IssueRunnable(publication, 1)));
        } else {
            // The page set's pages differ: update them first, then post the collections
            String pageSetId = articleitem.id;
            // Request to v1/pagesets/{id} with body {"pages":[...]} built from the chosen page
            // indices.
            LocaleFormatter request = new LocaleFormatter(service, String.format("v1/pagesets/%s", pageSetId));
            JsonUtils.ObjectBuilder builder = new JsonUtils.ObjectBuilder();
            builder.json.add("pages", JsonUtils.toJsonArray(set2));
            request.setBody(builder.json);
            Single response = request.execute();
            // Steps run in order: page update, collections post, then ResetCollectionRunnable; an
            // error in one stops the later ones.
            completable = new io.reactivex.internal.operators.completable.CompletableFromSingle<>(response).andThen(io.reactivex.Completable.fromSingle(PageSetApi.postCollections(articleitem.id, service, jsonobject)))
                    .andThen(io.reactivex.Completable.fromAction(new ResetCollectionRunnable(publication, articleitem, set2)));
        }
        // CollectionEventTask runs only after the chosen path completes without error.
        return completable.andThen(io.reactivex.Completable.fromAction(new CollectionEventTask(this, set, set1)));
    }

    @Override
    public final boolean hasCollections() {
        // False when no pages are chosen.
        return !pageIndices.isEmpty();
    }
}
