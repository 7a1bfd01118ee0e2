/*
 * Failure callback for a search request. If resultState still equals the Loading instance this
 * request set, it becomes an error copy of that state. Otherwise a newer request owns the state
 * and nothing changes.
 */
package app.catalog2;

import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;

import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;

public final class SearchErrorHandler extends Lambda implements Function1 {
    public final Resource.Loading<PublicationsSearchResult> expectedState;
    public final PublicationsSearchManager searchManager;

    public SearchErrorHandler(PublicationsSearchManager searchManager,
            Resource.Loading<PublicationsSearchResult> loading) {
        super(1);
        this.searchManager = searchManager;
        this.expectedState = loading;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable it = (Throwable) o;
        if (Intrinsics.areEqual(this.searchManager.resultState.getValue(), this.expectedState)) {
            MutableLiveData state = this.searchManager.resultState;
            Resource current = (Resource) state.getValue();
            // The throwable is never read, and the message is empty. current can be null here only
            // when the expected state was null as well, and then null is stored.
            state.setValue(current != null
                    ? Resource.copyError$default(current, "", true, null, false, 12, null)
                    : null);
        }
        return Unit.INSTANCE;
    }
}
