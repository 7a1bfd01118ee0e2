package cache;

import dagger.internal.Factory;

/** Builds a new EntitlementCache on each get(); the one factory is shared through InstanceHolder. */
public final class EntitlementCacheFactory implements Factory<EntitlementCache> {
    public static final class InstanceHolder {
        public static final EntitlementCacheFactory INSTANCE = new EntitlementCacheFactory();
    }

    @Override
    public EntitlementCache get() {
        return new EntitlementCache();
    }
}
