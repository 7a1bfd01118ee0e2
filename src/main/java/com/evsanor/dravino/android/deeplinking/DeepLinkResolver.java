package com.evsanor.dravino.android.deeplinking;

import android.net.Uri;

import app.access.Ref;
import app.access.ResourceProvider;
import app.config.AppConfig;
import app.filter.CatalogFilter;
import app.issue2.MyLibrary;

import io.reactivex.Single;

import links.LinkFactory;

/**
 * Resolves a link given to Main into the DeepLinkItem to open. DeepLinkHandler maps the link to
 * the internal Uri (server rules included) and the LinkFactory picks the item for it. The item is
 * wrapped in a Ref whose value stays null when the link names nothing to open or cannot be
 * resolved, so the caller only has to check the value.
 */
public final class DeepLinkResolver {
    public final DeepLinkHandler handler;
    public final LinkFactory linkFactory;

    public DeepLinkResolver(AppConfig appConfig, MyLibrary library, ResourceProvider resourceProvider, LinkFactory linkFactory) {
        this.handler = new DeepLinkHandler(appConfig, library, resourceProvider, new CatalogFilter());
        this.linkFactory = linkFactory;
    }

    /** Over a handler built elsewhere (the books component's deep-link binding). */
    public DeepLinkResolver(DeepLinkHandler handler, LinkFactory linkFactory) {
        this.handler = handler;
        this.linkFactory = linkFactory;
    }

    public final Single<Ref<DeepLinkItem>> resolve(Uri uri) {
        return handler.map(uri)
                .map(internalUri -> new Ref<>(linkFactory.create(internalUri)))
                .onErrorReturn(error -> new Ref<>());
    }
}
