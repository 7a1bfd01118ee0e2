package repository;

import app.access.Resource;
import app.catalog2.SearchRepository;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * Marks the trending searches as failed (retryable, with the error's message) and hands that state
 * to the callback.
 */
public final class TrendingErrorHandler implements Function1<Object, Unit> {
    public final SearchRepository repository;
    public final Function1<Object, Unit> callback;

    public TrendingErrorHandler(SearchRepository repository, Function1<Object, Unit> callback) {
        this.repository = repository;
        this.callback = callback;
    }

    @Override
    public Unit invoke(Object error) {
        Throwable throwable = (Throwable) error;
        Timber.Forest.d(throwable);
        String message = throwable.getMessage();
        repository.trending = new Resource.Error<>(message != null ? message : "", true, null, false, 28);
        callback.invoke(repository.trending);
        return Unit.INSTANCE;
    }
}
