package cache;

import javax.inject.Provider;

public final class ResponseCacheFactory implements Provider {

    public static final class Holder {
        public static final ResponseCacheFactory instance = new ResponseCacheFactory();

        /** The same factory as instance, under the name the feature component reads. */
        public static final ResponseCacheFactory INSTANCE = instance;
    }

    /** The same shared factory as Holder.instance, under the name the core component reads. */
    public static final class InstanceHolder {
        public static final ResponseCacheFactory INSTANCE = Holder.instance;
    }

    @Override
    public Object get() {
        // Each call returns a new, empty cache, so entries are shared only among holders of the
        // same instance.
        return new ResponseCache();
    }
}
