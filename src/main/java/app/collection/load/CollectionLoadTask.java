package app.collection.load;

import app.AppContainer;

import app.activity.CommentsCallback;

import common.EmptyConsumer;

import fq.v;

import logging.EmptyAction;

public final class CollectionLoadTask implements iq.a_2 {

    public final ServiceCollectionLoader loader;

    @Override
    public final void run() {
        ServiceCollectionLoader serviceCollectionLoader = this.loader;
        // Caches the session article before refetching its collections.
        AppContainer.getInstance().cacheHelper.cacheArticle(serviceCollectionLoader.session);
        // Runs after the selection has been posted, so the refetch reflects the new selection.
        v articleCollections = serviceCollectionLoader.source.fetchArticleCollections(serviceCollectionLoader.service, serviceCollectionLoader.session.getHeadline());
        CommentsCallback callback = new CommentsCallback(serviceCollectionLoader, 4);
        // CommentsCallback receives the refetched collections, then the subscription is made.
        v single = new sq.k_2<>(articleCollections, callback);
        single.c(new mq.g_2<>(EmptyConsumer.INSTANCE, EmptyAction.INSTANCE));
    }

    public CollectionLoadTask(ServiceCollectionLoader loader) {
        this.loader = loader;
    }
}
