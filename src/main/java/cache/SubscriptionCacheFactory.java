package cache;

import javax.inject.Provider;

public final class SubscriptionCacheFactory implements Provider {

    public static final class Holder {
        public static final SubscriptionCacheFactory instance = new SubscriptionCacheFactory();
    }

    /** The same shared factory as Holder.instance, under the name the core component reads. */
    public static final class InstanceHolder {
        public static final SubscriptionCacheFactory INSTANCE = Holder.instance;
    }

    @Override
    public Object get() {
        // Each call returns a new, empty cache. Evictions affect only that instance.
        return new SubscriptionCache();
    }
}
