/*
 * Keeps up to ten values by hash key, each with an optional expiry time; entries past their time
 * are dropped on read, and the least recently used entry is evicted when an eleventh key is added.
 * Access is synchronized on the LruCache.
 */
package app.access;

import java.util.Date;

public final class TimedCache<T> {

    public final androidx.collection.LruCache<String, CacheEntry> entries = new androidx.collection.LruCache<>(10);

    public final T get(String hash) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hash, "hash");
        synchronized (entries) {
            CacheEntry entry = entries.get(hash);
            // expiresAt is in epoch milliseconds; zero or negative never expires, so put(hash, 0,
            // v) keeps v until it is evicted.
            if (entry != null && entry.expiresAt > 0 && entry.expiresAt < new Date().getTime()) {
                entries.remove(hash);
                return null;
            } else {
                return entry != null ? entry.value : null;
            }
        }
    }

    public final void put(String hash, long expiresAt, T value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hash, "hash");
        synchronized (entries) {
            entries.put(hash, new CacheEntry(expiresAt, value));
        }
    }

    public final class CacheEntry {

        public final long expiresAt;

        public final T value;

        public CacheEntry(long expiresAt, T value) {
            this.expiresAt = expiresAt;
            this.value = value;
        }
    }
}
