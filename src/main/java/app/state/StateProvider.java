/*
 * Dagger factory that returns a new, empty MapStateHolder on every get(); SingletonHolder shares
 * one factory.
 */
package app.state;

import dagger.internal.Factory;

public final class StateProvider implements Factory {

    @Override
    public final Object get() {
        return new MapStateHolder();
    }

    public static final class SingletonHolder {
        public static final StateProvider INSTANCE = new StateProvider();
    }
}
