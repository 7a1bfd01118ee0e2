package app.state;

import sp.d_2;

public final class StateProvider implements d_2 {

    /**
     * Returns a new MapStateHolder on every call, so holders are never shared.
     */
    @Override
    public final Object get() {
        return new MapStateHolder();
    }

    public static final class SingletonHolder {
        public static final StateProvider INSTANCE = new StateProvider();
    }
}
