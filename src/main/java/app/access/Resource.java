/*
 * Models the state of loaded data as one of four subclasses, Idle, Loading, Success and Error,
 * each carrying a fromCache flag and, apart from Idle, a data value that may be null. getData
 * reads that value whatever the state, and mapTo swaps in new data while keeping the state. The
 * static helpers build a new state from an existing resource, and the int defaults arguments of
 * the Error and Loading constructors are bit masks that clear the data or the cache flag.
 */
package app.access;

import java.util.Objects;

import kotlin.NoWhenBranchMatchedException;

public abstract class Resource<T> {
    public final boolean fromCache;

    public Resource(boolean fromCache) {
        this.fromCache = fromCache;
    }

    // Always keeps the current data and cache flag of the resource.
    public static Error copyError$default(Resource resource, String message, boolean isRetryable, Object data, boolean fromCache, int mask, Object marker) {
        return resource.error(message, isRetryable, resource.getData(), resource.fromCache);
    }

    /**
     * Bit 1 of mask takes the resource's data, otherwise data becomes null; bit 2 takes its cache
     * flag, otherwise the passed one is kept. With mask 3, as toLoading passes, both come from the
     * resource.
     */
    public static Loading loadingOf$default(Resource resource, Object data, boolean fromCache, int mask, Object marker) {
        data = (mask & 1) != 0 ? resource.getData() : null;
        if ((mask & 2) != 0) {
            fromCache = resource.fromCache;
        }
        Objects.requireNonNull(resource);
        return new Loading(data, fromCache);
    }

    /**
     * The new Success carries the passed data but always the resource's own cache flag.
     */
    public static Success successOf$default(Resource resource, Object data, boolean fromCache, int mask, Object marker) {
        boolean cached = resource.fromCache;
        Objects.requireNonNull(resource);
        return new Success(data, cached);
    }

    /** copyError$default under the name the catalog cache (CacheUpdater) calls. */
    public static Error toError(Resource resource, String message, boolean isRetryable, Object data, boolean fromCache, int mask, Object marker) {
        return copyError$default(resource, message, isRetryable, data, fromCache, mask, marker);
    }

    /** successOf$default under the name the catalog cache (CacheUpdater) calls. */
    public static Success toSuccess(Resource resource, Object data, boolean fromCache, int mask, Object marker) {
        return successOf$default(resource, data, fromCache, mask, marker);
    }

    public final Error<T> error(String message, boolean isRetryable, T data, boolean fromCache) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        // Defaults 16 sets neither bit 4 nor bit 8, so the given data and cache flag are both
        // kept.
        return new Error<>(message, isRetryable, data, fromCache, 16);
    }

    /**
     * Idle has no data field, so it falls through to null.
     */
    public final T getData() {
        Object data;
        if (!(this instanceof Success)) {
            data = this instanceof Loading ? ((Loading) this).data : this instanceof Error ? ((Error) this).data : null;
        } else {
            data = ((Success) this).data;
        }
        return (T) data;
    }

    public final <R> Resource<R> mapTo(R r) {
        Resource mapped;
        if (this instanceof Idle) {
            mapped = new Idle();
        } else if (this instanceof Success) {
            // A Success mapped to null becomes a retryable Error; defaults 28 includes 4 and 8, so
            // its data is null and fromCache false.
            mapped = r != null ? new Success(r, this.fromCache) : new Error("Data is null", true, null, false, 28);
        } else if (this instanceof Loading) {
            mapped = new Loading(r, this.fromCache);
        } else {
            if (!(this instanceof Error)) {
                throw new NoWhenBranchMatchedException();
            }
            // The error message and retryable flag carry over; only the data changes.
            mapped = new Error(((Error) this).message, ((Error) this).isRetryable, r, this.fromCache, 16);
        }
        return (Resource<R>) mapped;
    }

    public static final class Error<T> extends Resource<T> {
        public final T data;
        public final boolean isRetryable;
        public String message;

        // Bit 4 of defaults drops the data, bit 8 forces fromCache to false.
        public Error(String message, boolean isRetryable, Object data, boolean fromCache, int defaults) {
            super((defaults & 8) != 0 ? false : fromCache);
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
            this.message = message;
            this.isRetryable = isRetryable;
            this.data = (defaults & 4) != 0 ? null : (T) data;
        }
    }

    public static final class Idle<T> extends Resource<T> {
        public Idle() {
            super(false);
        }
    }

    public static final class Loading<T> extends Resource<T> {
        public final T data;

        /**
         * Defaults 3 has bit 1 set, so this gives a Loading with no data and fromCache false.
         */
        public Loading() {
            this(null, 3);
        }

        // Bit 1 of defaults drops the data; fromCache is always false here.
        public Loading(Object data, int defaults) {
            this((T) ((defaults & 1) != 0 ? null : data), false);
        }

        public Loading(T data, boolean fromCache) {
            super(fromCache);
            this.data = data;
        }
    }

    public static final class Success<T> extends Resource<T> {
        public final T data;

        public Success(T data, boolean fromCache) {
            super(fromCache);
            this.data = data;
        }
    }
}
