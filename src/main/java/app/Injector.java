package app;

import app.collection.load.CollectionLoader;
import app.di.AppContainer;

/**
 * Sets the injected fields of the collection loaders from the app container: the loaders read
 * and cache collections through the container's CollectionsCache.
 */
public final class Injector {
    public static final Injector component = new Injector();

    private Injector() {
    }

    public void inject(CollectionLoader target) {
        target.source = AppContainer.getExistingInstance().navigationHelper;
    }
}
