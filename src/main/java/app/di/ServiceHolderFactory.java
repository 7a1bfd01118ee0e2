package app.di;

import java.util.Objects;

import app.model.wrapper.ServiceHolder;

import base.Dependency;

import dagger.internal.Factory;

import kotlin.jvm.internal.Intrinsics;

import rf.CatalogRepository;

/**
 * Builds a new ServiceHolder over the container's newspaper catalog on every get; ReadingComponent
 * wraps this factory as a singleton and hands it to the radio issue repository as its mapper.
 */
public final class ServiceHolderFactory implements Factory<ServiceHolder> {
    public final Dependency dependency;

    public ServiceHolderFactory(Dependency dependency) {
        this.dependency = dependency;
    }

    @Override
    public final ServiceHolder get() {
        // A null module fails here on the first get, not in the constructor.
        Objects.requireNonNull(dependency);
        CatalogRepository newspaperProvider = AppContainer.getExistingInstance().getNewspaperProvider();
        Intrinsics.checkNotNullExpressionValue(newspaperProvider, "getNewspaperProvider(...)");
        return new ServiceHolder(newspaperProvider);
    }
}
