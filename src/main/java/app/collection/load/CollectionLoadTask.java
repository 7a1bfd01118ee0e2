/*
 * Runs after a ServiceCollectionLoader has saved a non-empty choice. It caches the loader's
 * article and fetches that article's collections again by headline. It hands the result to a
 * CommentsCallback and subscribes without waiting for the outcome.
 */
package app.collection.load;

import app.di.AppContainer;

import app.activity.CommentsCallback;

import common.EmptyConsumer;

import io.reactivex.Single;

import logging.EmptyAction;

public final class CollectionLoadTask implements io.reactivex.functions.Action {

    public final ServiceCollectionLoader loader;

    @Override
    public final void run() {
        ServiceCollectionLoader serviceCollectionLoader = this.loader;
        AppContainer.getExistingInstance().cacheHelper.cacheArticle(serviceCollectionLoader.session);
        Single articleCollections = serviceCollectionLoader.source.fetchArticleCollections(serviceCollectionLoader.service, serviceCollectionLoader.session.getHeadline());
        CommentsCallback callback = new CommentsCallback(serviceCollectionLoader, 4);
        Single single = new io.reactivex.internal.operators.single.SingleDoOnSuccess<>(articleCollections, callback);
        // ignoreElement drops the value, so it reaches CommentsCallback only through doOnSuccess;
        // the subscription uses EmptyConsumer and EmptyAction as handlers.
        single.ignoreElement().subscribe(new io.reactivex.internal.observers.CallbackCompletableObserver(EmptyConsumer.INSTANCE, EmptyAction.INSTANCE));
    }

    public CollectionLoadTask(ServiceCollectionLoader loader) {
        this.loader = loader;
    }
}
