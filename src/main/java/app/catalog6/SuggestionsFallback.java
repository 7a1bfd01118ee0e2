package app.catalog6;

import io.reactivex.functions.Function;

import java.util.ArrayList;

/** Replaces a failed recommendations request with an empty list of suggestions. */
public final class SuggestionsFallback implements Function {
    public static final SuggestionsFallback INSTANCE = new SuggestionsFallback();

    @Override
    public final Object apply(Object error) {
        return new ArrayList(0);
    }
}
