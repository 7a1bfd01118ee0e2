package app.catalog6;

import io.reactivex.functions.Function;

import java.util.ArrayList;

/** Mappers for article search results. */
public final class ArticleMapper implements Function {
    /** Replaces a failed history request with an empty list. */
    public static final ArticleMapper ERROR_LIST_MAPPER = new ArticleMapper();

    @Override
    public final Object apply(Object error) {
        return new ArrayList(0);
    }
}
