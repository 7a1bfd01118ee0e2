/*
 * Failure callback that onLoadMoreError uses. When resultState still equals the Loading instance
 * of the failed request, it is replaced by an error copy of itself. When another request has moved
 * the state on, the failure is ignored.
 */
package app.catalog2;

import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;

import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;

public final class SearchStateErrorHandler extends Lambda implements Function1 {
    public final Resource.Loading<PublicationsSearchResult> expectedState;
    public final PublicationsSearchManager searchManager;

    public SearchStateErrorHandler(PublicationsSearchManager searchManager,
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
            // The throwable is ignored, and an empty message is stored. A null current state can
            // pass the check only when the expected state is null too, and then it stays null.
            state.setValue(current != null
                    ? Resource.copyError$default(current, "", true, null, false, 12, null)
                    : null);
        }
        return Unit.INSTANCE;
    }
}
