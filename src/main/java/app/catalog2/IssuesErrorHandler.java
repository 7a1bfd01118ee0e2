/*
 * Handles a failed trending load. It replaces the repository's trending resource with an error
 * carrying the exception message, or an empty string when the message is null. It then passes the
 * updated resource to the completion.
 */
package app.catalog2;

import app.access.Resource;
import app.catalog4.SearchItem;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class IssuesErrorHandler extends Lambda implements Function1 {
    public final Function1<Resource<List<SearchItem>>, Unit> $completion;
    public final SearchRepository this$0;

    public IssuesErrorHandler(SearchRepository searchRepository, Function1<? super Resource<List<SearchItem>>, Unit> function1) {
        super(1);
        this.this$0 = searchRepository;
        this.$completion = (Function1<Resource<List<SearchItem>>, Unit>) (Function1) function1;
    }

    @Override
    public final Object invoke(Object p1) {
        Throwable it = (Throwable) p1;
        SearchRepository searchRepository = this.this$0;
        Resource resource = searchRepository.trending;
        String message = it.getMessage();
        searchRepository.trending = Resource.copyError$default(resource, message == null ? "" : message, false, null, false, 12, null);
        // The field is read again after the assignment, so the completion receives the new error
        // resource.
        this.$completion.invoke(this.this$0.trending);
        return Unit.INSTANCE;
    }
}
