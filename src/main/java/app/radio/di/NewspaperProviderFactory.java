/*
 * Dagger-style factory that builds a RadioIssueRepository on each get. The repository takes the
 * core component's service client and the app container's newspaper provider, wrapped in a
 * ServiceHolder. RadioComponent wraps this factory in DoubleCheck, so within one component it runs
 * at most once.
 */
package app.radio.di;

import app.di.AppContainer;
import app.di.CoreModule;
import app.model.wrapper.ServiceHolder;

import java.util.Objects;

import rf.CatalogRepository;

import dagger.internal.Factory;

import radio.RadioIssueRepository;

import kotlin.jvm.internal.Intrinsics;

public final class NewspaperProviderFactory implements Factory {
    public final RadioModule dependency;

    public NewspaperProviderFactory(RadioModule dependency) {
        this.dependency = dependency;
    }

    @Override
    public final Object get() {
        // The module is only checked for null; nothing else in it is used.
        Objects.requireNonNull(dependency);
        // Requires the app container to exist already; the next line throws if it hands back a
        // null provider.
        CatalogRepository newspaperProvider = AppContainer.getExistingInstance().getNewspaperProvider();
        Intrinsics.checkNotNullExpressionValue(newspaperProvider, "getNewspaperProvider(...)");
        // The one ServiceClient of the core component serves the radio requests as well.
        return new RadioIssueRepository(Objects.requireNonNull(CoreModule.component).getServiceClient(), new ServiceHolder(newspaperProvider));
    }
}
