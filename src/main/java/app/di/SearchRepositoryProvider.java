package app.di;

import app.subscription.Factory;
import publications.PublicationsOnlineSearchRepository;

public final class SearchRepositoryProvider implements Factory {

    public final Page module;

    public SearchRepositoryProvider(Page module) {
        this.module = module;
    }

    /**
     * Returns a new repository on each call; nothing is shared between callers.
     */
    @Override
    public final Object get() {
        return new PublicationsOnlineSearchRepository();
    }
}
