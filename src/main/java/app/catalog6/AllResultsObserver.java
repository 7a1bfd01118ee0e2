package app.catalog6;

import io.reactivex.functions.Function;

import java.util.ArrayList;

/** Error fallbacks of the collection requests. */
public final class AllResultsObserver {

    /** Replaces a failed request with an empty list of results. */
    public static final Function<Throwable, Object> errorFallback = error -> new ArrayList(0);

    private AllResultsObserver() {
    }
}
