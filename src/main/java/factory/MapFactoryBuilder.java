package factory;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * A fixed map of providers (a view model class to the provider that makes it), made by Builder.
 * get() returns the same unmodifiable map each time; the providers in it are not called.
 */
public final class MapFactoryBuilder<K, V> implements Factory<Map<K, Provider<V>>> {
    private final Map<K, Provider<V>> contributions;

    private MapFactoryBuilder(Map<K, Provider<V>> contributions) {
        this.contributions = Collections.unmodifiableMap(contributions);
    }

    @Override
    public Map<K, Provider<V>> get() {
        return contributions;
    }

    public static final class Builder<K, V> {
        private final LinkedHashMap<K, Provider<V>> map;

        /** size is the number of put calls that follow. */
        public Builder(int size) {
            this.map = new LinkedHashMap<>(Math.max(4, size * 4 / 3 + 1));
        }

        public Builder<K, V> put(K key, Provider<V> provider) {
            if (key == null) {
                throw new NullPointerException("key");
            }
            if (provider == null) {
                throw new NullPointerException("provider");
            }
            map.put(key, provider);
            return this;
        }

        public MapFactoryBuilder<K, V> build() {
            return new MapFactoryBuilder<>(map);
        }
    }
}
