package app.viewmodel;

import app.di.AppContainer;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

/**
 * Stateless supplier handed to LazyKt.lazy. It reads the CatalogRepository from AppContainer only when
 * invoked.
 */
public final class CatalogRepositoryProvider extends Lambda implements Function0 {
    public static final CatalogRepositoryProvider INSTANCE = new CatalogRepositoryProvider();

    public CatalogRepositoryProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        return AppContainer.getExistingInstance().getBookmarkService();
    }
}
