package repository;

import app.catalog2.IssuesErrorHandler;
import app.catalog2.SearchRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The name the search screen uses for the repository's trending-error handler
 * (app.catalog2.IssuesErrorHandler): runs it, which marks the trending searches as failed (not
 * retryable, with the error's message) and hands that state to the callback.
 */
public final class TrendingErrorHandler implements Function1<Object, Unit> {
    public final IssuesErrorHandler handler;

    public TrendingErrorHandler(SearchRepository repository, Function1<Object, Unit> callback) {
        this.handler = new IssuesErrorHandler(repository, callback);
    }

    @Override
    public Unit invoke(Object error) {
        handler.invoke(error);
        return Unit.INSTANCE;
    }
}
