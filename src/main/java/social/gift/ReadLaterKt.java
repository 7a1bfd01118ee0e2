/*
 * Toggles an article's read-later membership and answers two access questions about a service.
 * addToReadLater flips the article's local collection state at once and calls the completion
 * callback. It then returns a Completable that, once subscribed, fetches the article's
 * collections, updates them, corrects the local state from the result, caches the article and
 * posts an event. If any of that fails, the error handler flips the local state back.
 */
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

import app.events.EventBus;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlin.Unit;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public final class ReadLaterKt {
    public static final boolean canReadOffline(Service service) {
        // Offline reading is allowed for registered users, or for anyone when the app settings
        // enable it.
        return service.isRegisteredUser() || AppContainer.getExistingInstance().getAppConfiguration().settings.offlineAllowed;
    }

    public static final io.reactivex.Completable addToReadLater(final Service service, final Article article, Function0<Unit> completion) {
        final CollectionsCache collectionsCache = AppContainer.getExistingInstance().navigationHelper;
        final Collection readLaterCollection = new Collection();
        // Read-later is a fixed collection with id "readlater" and type 1.
        // CollectionList.fromJsonArray leaves out type 1 entries.
        readLaterCollection.id = "readlater";
        readLaterCollection.name = "Read later";
        readLaterCollection.type = 1;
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
            article.collections.clear();
            article.legacyTitle = null;
        }
        // completion runs synchronously, before any server call, so it sees the toggled local
        // state.
        completion.invoke();
        io.reactivex.Single single = collectionsCache.fetchArticleCollections(service, article.getHeadline());
        final Function1 onSuccess = new Function1() {
            @Override
            public Object invoke(Object var1) {
                JsonElement it = (JsonElement)var1;
                Set<Collection> collectionsToAdd = new LinkedHashSet<>();
                // The server's "collections" array replaces the article's ids; when the article
                // then has ids, nothing is passed to fetchCollections, and otherwise the
                // read-later collection is.
                article.setIdsFromJson(it.getAsJsonObject().getAsJsonArray("collections"));
                if (article.hasIds()) {
                    collectionsToAdd.clear();
                } else {
                    collectionsToAdd.add(readLaterCollection);
                }

                io.reactivex.Completable fetchCollections = collectionsCache.fetchCollections(service, article, collectionsToAdd);
                io.reactivex.internal.observers.BlockingMultiObserver observer = new io.reactivex.internal.observers.BlockingMultiObserver<>();
                fetchCollections.subscribe(observer);
                // blockingGet waits for the update on the thread that delivered the success,
                // because this handler sits upstream of observeOn; an exception thrown here
                // reaches the error handler.
                observer.blockingGet();
                // An empty set means the article ends up outside read-later, so both markers are
                // cleared; otherwise the read-later id is added.
                if (collectionsToAdd.isEmpty()) {
                    article.collections.clear();
                    article.legacyTitle = null;
                } else {
                    article.collections.add(readLaterCollection.id);
                }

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
                // The local toggle is reverted based on the current state: no collections means
                // the article was just removed, so the id is restored along with a random
                // legacyTitle; otherwise both markers are cleared.
                boolean isTogglingToReadLater = !collections.isEmpty();
                if (!isTogglingToReadLater) {
                    article.collections.add(readLaterCollection.id);
                    article.legacyTitle = UUID.randomUUID().toString();
                } else {
                    article.collections.clear();
                    article.legacyTitle = null;
                }

                return Unit.INSTANCE;
            }
        };
        io.reactivex.internal.operators.single.SingleDoOnSuccess withSuccess = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(single, successConsumer);
        // Success handling runs before observeOn, on the thread the fetch emits on, while
        // downstream signals, including the error handler added next, arrive on the Android main
        // thread.
        io.reactivex.Completable completable = new io.reactivex.internal.operators.completable.CompletableFromSingle<>(withSuccess).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
        return completable.doOnError(new ArticleToolsConsumer(onError, 10));
    }

    /** Read-later needs a service with an authorised user. */
    public static final boolean isAuthorized(Service service) {
        return service.isAuthorized();
    }
}
