/*
 * A Dagger Factory whose get builds a new FeedViewModel on each call; InstanceHolder keeps one
 * shared factory.
 */
package app.ralraro;

import dagger.internal.Factory;

public final class FeedViewModelFactory implements Factory {

    public static final class InstanceHolder {
        public static final FeedViewModelFactory instance = new FeedViewModelFactory();
    }

    @Override
    public Object get() {
        return new FeedViewModel();
    }
}
