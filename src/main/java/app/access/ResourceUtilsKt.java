/*
 * Null-tolerant checks and combinators over Resource. The single-resource tests mostly treat null
 * as not loaded and without data, and combine merges two resources into one whose state follows a
 * fixed precedence, using pairData for the data and messageOf and isRetryable for error details.
 */
package app.access;

public final class ResourceUtilsKt {
    public static final <T> T dataOf(Resource<T> resource) {
        if (resource != null) {
            return (T) resource.getData();
        }
        return null;
    }

    public static final boolean isError(Resource<?> resource) {
        if (resource == null) {
            return false;
        }
        return resource instanceof Resource.Error;
    }

    /**
     * True for Error and also for Idle, since only null, Success and Loading give false; isError,
     * by contrast, is false for Idle.
     */
    public static final boolean isFailure(Resource<?> resource) {
        return (resource == null || (resource instanceof Resource.Success) || (resource instanceof Resource.Loading)) ? false : true;
    }

    public static final boolean isSuccess(Resource<?> resource) {
        if (resource == null) {
            return false;
        }
        return resource instanceof Resource.Success;
    }

    public static final boolean isLoading(Resource<?> resource) {
        if (resource == null) {
            return false;
        }
        return resource instanceof Resource.Loading;
    }

    /**
     * Unlike the other tests, null counts as idle here.
     */
    public static final boolean isIdle(Resource<?> resource) {
        return resource == null || (resource instanceof Resource.Idle);
    }

    public static final boolean isFinished(Resource<?> resource) {
        return resource != null && (resource instanceof Resource.Success || resource instanceof Resource.Error);
    }

    /**
     * A Success or Loading holding null data also gives false.
     */
    public static final boolean hasData(Resource<?> resource) {
        return (resource == null || resource.getData() == null) ? false : true;
    }

    /**
     * Data is read from each resource whatever its state, so Idle or data-less inputs contribute
     * null.
     */
    public static final <D, T, P, A> app.util.Quadruple<T, D, P, A> combineFour(Resource<T> resource, Resource<D> res2, Resource<P> res3, Resource<A> res4) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resource, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res2, "res2");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res3, "res3");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res4, "res4");
        return new app.util.Quadruple<>(resource.getData(), res2.getData(), res3.getData(), res4.getData());
    }

    public static final <D, T> String messageOf(Resource<T> resource, Resource<D> res2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resource, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res2, "res2");
        // The first resource's error wins; if neither is an Error the message is empty.
        return resource instanceof Resource.Error ? ((Resource.Error) resource).message : res2 instanceof Resource.Error ? ((Resource.Error) res2).message : "";
    }

    public static final <D, T> boolean isRetryable(Resource<T> resource, Resource<D> res2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resource, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res2, "res2");
        return resource instanceof Resource.Error ? ((Resource.Error) resource).isRetryable : res2 instanceof Resource.Error ? ((Resource.Error) res2).isRetryable : false;
    }

    public static final <D, T> kotlin.Pair<T, D> pairData(Resource<T> resource, Resource<D> res2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resource, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res2, "res2");
        return new kotlin.Pair<>(resource.getData(), res2.getData());
    }

    public static final <T, D> Resource<kotlin.Pair<T, D>> combine(Resource<T> resource, Resource<D> res2) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(resource, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(res2, "res2");
        // Precedence is Idle, then Loading, then Error, then Success: for example a Loading paired
        // with an Error gives Loading, and a Success paired with an Error gives Error.
        if ((resource instanceof Resource.Idle) || (res2 instanceof Resource.Idle)) {
            return new Resource.Idle<>();
        }
        if (isLoading(resource) || isLoading(res2)) {
            // Defaults 2 has bit 1 clear, so the paired data is kept and fromCache is false.
            return new Resource.Loading<>(pairData(resource, res2), 2);
        }
        if (isError(resource) || isError(res2)) {
            // Defaults 24 sets bit 8 but not bit 4, so the paired data is kept while fromCache is
            // forced to false.
            return new Resource.Error<>(messageOf(resource, res2), isRetryable(resource, res2), pairData(resource, res2), false, 24);
        }
        // The combined result never reports fromCache, even if both inputs came from the cache.
        return new Resource.Success<>(pairData(resource, res2), false);
    }

    public static final <T> Resource.Loading<T> toLoading(Resource<T> resource) {
        Resource.Loading loadingOf;
        if (resource != null) {
            // Mask 3 copies both the data and the cache flag of the current resource into the new
            // Loading.
            loadingOf = Resource.loadingOf$default(resource, null, false, 3, null);
        } else {
            loadingOf = new Resource.Loading(null, 3);
        }
        return (Resource.Loading<T>) loadingOf;
    }
}
