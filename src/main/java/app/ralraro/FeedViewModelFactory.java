package app.ralraro;

import sp.d_2;

public final class FeedViewModelFactory implements d_2 {

    public static final class InstanceHolder {
        public static final FeedViewModelFactory instance = new FeedViewModelFactory();
    }

    /**
     * Builds a new FeedViewModel on every call; only the factory instance is shared.
     */
    @Override
    public Object get() {
        return new FeedViewModel();
    }
}
