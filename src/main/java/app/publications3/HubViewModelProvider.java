/*
 * Dagger factory with no dependencies whose get() returns a new ServiceAwareViewModel each time.
 * SingletonHolder keeps one shared factory, which the JVM creates on first access to the holder
 * class.
 */
package app.publications3;

import dagger.internal.Factory;

public final class HubViewModelProvider implements Factory {

    public static final class SingletonHolder {
        public static final HubViewModelProvider instance = new HubViewModelProvider();
    }

    @Override
    public final Object get() {
        return new ServiceAwareViewModel();
    }
}
