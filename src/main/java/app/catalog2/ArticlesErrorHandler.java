package app.catalog2;

import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Records a failed suggestions (search history) request on the repository's history; unlike the
 * issues error handler, it notifies no completion.
 */
public final class ArticlesErrorHandler extends Lambda implements Function1 {
    public final SearchRepository this$0;

    public ArticlesErrorHandler(SearchRepository searchRepository) {
        super(1);
        this.this$0 = searchRepository;
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable error = (Throwable) p1;
        SearchRepository searchRepository = this.this$0;
        Resource resource = searchRepository.history;
        String message = error.getMessage();
        // A null message becomes an empty string.
        searchRepository.history = Resource.copyError$default(resource, message == null ? "" : message, false, null, false, 12, null);
        return Unit.INSTANCE;
    }
}
