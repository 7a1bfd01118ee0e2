/*
 * Builds cache keys for activation requests and keeps up to ten responses, each with an expiry
 * stamp, in an Android LruCache keyed by those strings. computeKey hashes the request's user name,
 * body and activation text into one string. CacheEntry pairs a response with its expiresAt value,
 * and nothing here compares that value with the clock.
 */
package cache;

import android.util.LruCache;

import qo.FileIo;

import kotlin.jvm.internal.Intrinsics;

import app.calvoria.DqActivation;
import app.calvoria.DqActivationRequest;
import app.calvoria.DqResponse;

public final class ResponseCache {
    /**
     * LruCache counts each entry as one by default, so the eleventh put evicts the least recently
     * used key.
     */
    public final LruCache<String, CacheEntry> lruCache = new LruCache<>(10);

    public final String computeKey(DqActivationRequest request) {
        StringBuilder builder = new StringBuilder().append(request.userName).append(request.requestBody);
        DqActivation activation = request.activation;
        // The parts are appended with no separator between them, and a null activation appends the
        // text null.
        String key = FileIo.computeCRC32(builder.append(activation != null ? activation.toString() : null).toString());
        // Throws if the hash call returns null, so callers always get a non-null key.
        Intrinsics.checkNotNullExpressionValue(key, "computeCRC32(...)");
        return key;
    }

    public static final class CacheEntry {
        public final DqResponse response;
        public final long expiresAt;

        public CacheEntry(DqResponse response, long expiresAt) {
            Intrinsics.checkNotNullParameter(response, "response");
            this.response = response;
            this.expiresAt = expiresAt;
        }

        public final String toString() {
            return "CacheEntry(response=" + this.response + ", expires=" + this.expiresAt + ')';
        }

        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof CacheEntry)) {
                return false;
            }
            CacheEntry cacheEntry = (CacheEntry) obj;
            if (Intrinsics.areEqual(this.response, cacheEntry.response) && this.expiresAt == cacheEntry.expiresAt) {
                return true;
            }
            return false;
        }

        public final int hashCode() {
            int hash = this.response.hashCode() * 31;
            long expires = this.expiresAt;
            return hash + ((int) (expires ^ (expires >>> 32)));
        }
    }
}
