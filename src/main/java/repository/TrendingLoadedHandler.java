package repository;

import app.catalog2.IssuesLoadedHandler;
import app.catalog2.SearchRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The name the search screen uses for the repository's trending-loaded handler
 * (app.catalog2.IssuesLoadedHandler): runs it, which stores the trending header followed by the
 * loaded items as Success and hands that state to the callback.
 */
public final class TrendingLoadedHandler implements Function1<Object, Unit> {
    public final IssuesLoadedHandler handler;

    public TrendingLoadedHandler(SearchRepository repository, Function1<Object, Unit> callback) {
        this.handler = new IssuesLoadedHandler(repository, callback);
    }

    @Override
    public Unit invoke(Object items) {
        handler.invoke(items);
        return Unit.INSTANCE;
    }
}
