/*
 * On failure, replaces the repository's featured result with an error copy of the current one that
 * carries the throwable's message. Any value the current resource already held is passed along to
 * copyError together with that message.
 */
package books;

import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult;

import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ErrorStateUpdater extends Lambda<Unit> implements Function1<Throwable, Unit> {
    public final DefaultBooksRepository repository;

    public ErrorStateUpdater(DefaultBooksRepository repository) {
        super(1);
        this.repository = repository;
    }

    @Override
    public Unit invoke(Throwable it) {
        Resource<BookPagedResult> featured = this.repository.getFeaturedResult();
        String message = it.getMessage();
        // A throwable without a message gives an empty string, so the error copy never gets null
        // text.
        if (message == null) {
            message = "";
        }
        this.repository.setFeaturedResult(Resource.copyError$default(featured, message, false, null, false, 12, null));
        return Unit.INSTANCE;
    }
}
