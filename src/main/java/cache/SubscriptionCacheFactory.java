package cache;

import javax.inject.Provider;

public final class SubscriptionCacheFactory implements Provider {

    public static final class Holder {
        public static final SubscriptionCacheFactory instance = new SubscriptionCacheFactory();
    }

    @Override
    public Object get() {
        // Each call returns a new, empty cache. Evictions affect only that instance.
        return new SubscriptionCache();
    }
}
