/*
 * Error callback for the newspaper load. It turns the shared newspapersState of the
 * NewspapersLoader into an error state and hands that state to the caller's callback, as the
 * failure counterpart of CatalogListUpdater.
 */
package app.catalog2;

import com.evsanor.dravino.android.core.catalog.Publication2;

import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CatalogErrorHandler extends Lambda implements Function1 {
    public final Function1<? super Resource<List<Publication2>>, Unit> callback;
    public final NewspapersLoader newspapersLoader;

    public CatalogErrorHandler(NewspapersLoader newspapersLoader,
            Function1<? super Resource<List<Publication2>>, Unit> callback) {
        super(1);
        this.newspapersLoader = newspapersLoader;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable it = (Throwable) o;
        NewspapersLoader newspapersLoader = this.newspapersLoader;
        // The throwable is never read; the error copy is built from the current state with an
        // empty message.
        newspapersLoader.newspapersState = Resource.copyError$default(newspapersLoader.newspapersState, "", true, null, false, 12,
                null);
        this.callback.invoke(this.newspapersLoader.newspapersState);
        return Unit.INSTANCE;
    }
}
