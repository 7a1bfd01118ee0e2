/*
 * Success callback for the newspaper load. It writes the loaded list, or a restored earlier state,
 * into the NewspapersLoader and reports that state through the callback. It then starts one more
 * load if a request was queued while this one ran.
 */
package app.catalog2;

import com.evsanor.dravino.android.core.catalog.Publication2;

import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class CatalogListUpdater extends Lambda implements Function1 {
    public final Resource<List<Publication2>> previousState;
    public final NewspapersLoader catalogManager;
    public final Function1<? super Resource<List<Publication2>>, Unit> callback;
    public final List<Publication2> publications;

    public CatalogListUpdater(List<Publication2> list, NewspapersLoader newspapersLoader,
            Resource<List<Publication2>> resource,
            Function1<? super Resource<List<Publication2>>, Unit> callback) {
        super(1);
        this.publications = list;
        this.catalogManager = newspapersLoader;
        this.previousState = resource;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        // This is a reference comparison: only the very instance passed in as publications
        // restores previousState, and an equal but different list is stored as a success. A null
        // list changes no state and calls no callback.
        if (list == this.publications) {
            this.catalogManager.setNewspapersState(this.previousState);
            this.callback.invoke(this.catalogManager.newspapersState);
        } else if (list != null) {
            this.catalogManager.newspapersState = Resource.successOf$default(this.catalogManager.newspapersState, list, false,
                    2, null);
            this.callback.invoke(this.catalogManager.newspapersState);
        }
        if (this.catalogManager.pending) {
            // The flag is cleared before the reload, so this queued request starts exactly one
            // further load.
            this.catalogManager.pending = false;
            this.catalogManager.loadNewspapers(this.callback);
        }
        return Unit.INSTANCE;
    }
}
