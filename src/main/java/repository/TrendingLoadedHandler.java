package repository;

import java.util.List;

import app.access.Resource;
import app.catalog2.SearchRepository;
import app.catalog4.SearchItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Stores the loaded trending searches in the repository as Success and hands that state to the
 * callback.
 */
public final class TrendingLoadedHandler implements Function1<Object, Unit> {
    public final SearchRepository repository;
    public final Function1<Object, Unit> callback;

    public TrendingLoadedHandler(SearchRepository repository, Function1<Object, Unit> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object items) {
        repository.trending = new Resource.Success<>((List<SearchItem>) items, false);
        callback.invoke(repository.trending);
        return Unit.INSTANCE;
    }
}
