package com.evsanor.dravino.android.deeplinking;

import android.net.Uri;

import app.access.Ref;
import app.access.ResourceProvider;
import app.config.AppConfig;
import app.deeplink.DeepLinkUriMapper;
import app.filter.CatalogFilter;
import app.issue2.MyLibrary;

import io.reactivex.Single;
import io.reactivex.SingleSource;

import links.LinkFactory;

/**
 * Resolves an incoming deep link into the app's internal Uri (map; the mapping itself is done by
 * DeepLinkUriMapper, and rules that need the server finish when its response arrives) and into the
 * item that Uri opens (handle).
 */
public final class DeepLinkHandler {
    public final AppConfig appConfig;
    public final MyLibrary library;
    public final ResourceProvider resourceProvider;
    public final CatalogFilter catalogFilter;

    public DeepLinkHandler(AppConfig appConfig, MyLibrary library, ResourceProvider resourceProvider, CatalogFilter catalogFilter) {
        this.appConfig = appConfig;
        this.library = library;
        this.resourceProvider = resourceProvider;
        this.catalogFilter = catalogFilter;
    }

    /** The internal Uri for the deep link, emitted once it is final. */
    public final Single<Uri> map(Uri uri) {
        final DeepLinkUriMapper mapper = new DeepLinkUriMapper(this);
        return Single.just(uri).flatMap(link -> (SingleSource<Uri>) mapper.invoke(link));
    }

    /**
     * The item the deep link opens, as the sign-in dialog's bridge takes it: a Ref whose value
     * stays null when the link names nothing to open or cannot be resolved.
     */
    public final Single<Ref<DeepLinkItem>> handle(Uri uri) {
        return new DeepLinkResolver(this, new LinkFactory()).resolve(uri);
    }
}
