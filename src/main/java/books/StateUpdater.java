/*
 * On a successful featured fetch, replaces the repository's featured result with a success copy
 * that holds the new page, then hands that stored resource to the callback.
 */
package books;

import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult;

import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateUpdater extends Lambda<Unit> implements Function1<BookPagedResult, Unit> {
    public final DefaultBooksRepository repository;
    public final Function1<Resource<BookPagedResult>, Unit> callback;

    public StateUpdater(DefaultBooksRepository repository, Function1<? super Resource<BookPagedResult>, Unit> callback) {
        super(1);
        this.repository = repository;
        // The double cast narrows the wildcard type so that invoke can pass a Resource. Because of
        // generic erasure it has no effect at runtime.
        this.callback = (Function1<Resource<BookPagedResult>, Unit>) (Function1) callback;
    }

    @Override
    public Unit invoke(BookPagedResult it) {
        Resource<BookPagedResult> featured = this.repository.getFeaturedResult();
        Intrinsics.checkNotNull(it);
        this.repository.setFeaturedResult(Resource.successOf$default(featured, it, false, 2, null));
        // The callback gets the value read back from the repository after the set, so it sees
        // exactly what the setter stored.
        this.callback.invoke(this.repository.getFeaturedResult());
        return Unit.INSTANCE;
    }
}
