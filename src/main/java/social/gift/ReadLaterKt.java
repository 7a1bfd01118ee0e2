package social.gift;

import analytics3.ResultCallbackAdapter;

import app.analytics2.ArticleToolsConsumer;
import app.di.AppContainer;
import app.events.ArticleEvent;
import app.issue.Article;
import app.provider.CollectionsCache;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import eventbus.EventBus;

import functions.Function0;
import functions.Function1;

import stdlib.Unit;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class ReadLaterKt {
    /**
     * Offline reading is allowed for registered users, or for everyone when the app settings allow
     * it.
     */
    public static final boolean canReadOffline(Service service) {
        return service.isRegisteredUser() || AppContainer.getExistingInstance().getAppConfiguration().settings.offlineAllowed;
    }

    /**
     * Flips the article's read-later state locally, runs completion at once, then syncs with the
     * server. On error, the local state is flipped back based on the article's state at that
     * moment.
     */
    public static final fq.b_2 addToReadLater(final Service service, final Article article, Function0<Unit> completion) {
        final CollectionsCache collectionsCache = AppContainer.getExistingInstance().collectionsCache;
        final Collection readLaterCollection = new Collection();
        // Read-later is a fixed collection with id "readlater" and kind 1.
        // CollectionList.fromJsonArray leaves out kind 1 entries.
        readLaterCollection.id = "readlater";
        readLaterCollection.name = "Read later";
        readLaterCollection.kind = 1;
        // toggle the read-later state locally before the server confirms it
        if (article.legacyTitle == null || article.legacyTitle.length() == 0) {
            Set<String> collections = article.collections;
            boolean hasCollection = !collections.isEmpty();
            if (!hasCollection) {
                article.collections.add(readLaterCollection.id);
            } else {
                article.collections.clear();
                article.legacyTitle = null;
            }
        } else {
            // A non-empty legacyTitle counts as saved, so the toggle clears it.
            article.collections.clear();
            article.legacyTitle = null;
        }
        // Completion runs before any network call, so the caller sees the local toggle right away.
        completion.invoke();
        fq.v single = collectionsCache.fetchArticleCollections(service, article.getHeadline());
        final Function1 onSuccess = new Function1() {
            @Override
            public Object invoke(Object var1) {
                JsonElement it = (JsonElement)var1;
                Set<Collection> collectionsToAdd = new LinkedHashSet<>();
                // Server ids replace the local ones. If the article already belongs to any
                // collection, nothing is sent; otherwise read-later is added.
                article.setIdsFromJson(it.getAsJsonObject().getAsJsonArray("collections"));
                if (article.hasIds()) {
                    collectionsToAdd.clear();
                } else {
                    collectionsToAdd.add(readLaterCollection);
                }

                fq.b_2 fetchCollections = collectionsCache.fetchCollections(service, article, collectionsToAdd);
                mq.e_2 observer = new mq.e_2<>();
                fetchCollections.a(observer);
                observer.c();
                // The local state follows what was sent: cleared when nothing was added, marked
                // when read-later was added.
                if (collectionsToAdd.isEmpty()) {
                    article.collections.clear();
                    article.legacyTitle = null;
                } else {
                    article.collections.add(readLaterCollection.id);
                }

                // The cache update and event post come after the local state is settled, so
                // listeners see the final state.
                AppContainer.getExistingInstance().cacheHelper.updateArticle(article);
                EventBus.INSTANCE.post(new ArticleEvent(article));
                return Unit.INSTANCE;
            }
        };
        ResultCallbackAdapter successConsumer = new ResultCallbackAdapter(onSuccess, 3);
        final Function1 onError = new Function1() {
            @Override
            public Object invoke(Object var1) {
                Throwable error = (Throwable)var1;
                // revert the local toggle
                Set<String> collections = article.collections;
                boolean isTogglingToReadLater = !collections.isEmpty();
                if (!isTogglingToReadLater) {
                    article.collections.add(readLaterCollection.id);
                    // A random legacyTitle marks the article as saved, matching the legacy-title
                    // check used for the toggle.
                    article.legacyTitle = UUID.randomUUID().toString();
                } else {
                    article.collections.clear();
                    article.legacyTitle = null;
                }

                return Unit.INSTANCE;
            }
        };
        sq.r_2 withSuccess = new sq.r_2<>(single, successConsumer);
        fq.b_2 completable = new nq.k_2<>(withSuccess).u(gq.a_2.a());
        return completable.j(new ArticleToolsConsumer(onError, 10));
    }
}
