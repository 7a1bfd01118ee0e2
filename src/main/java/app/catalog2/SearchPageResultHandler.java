/*
 * Success callback for a first search page. If resultState still equals this request's Loading
 * instance, it stores the result as a success and marks whether more pages may follow; a stale
 * answer is dropped.
 */
package app.catalog2;

import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;

import app.access.Resource;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class SearchPageResultHandler extends Lambda implements Function1 {
    public final Resource.Loading<PublicationsSearchResult> expectedState;
    public final PublicationsSearchManager searchManager;

    public SearchPageResultHandler(PublicationsSearchManager searchManager,
            Resource.Loading<PublicationsSearchResult> loading) {
        super(1);
        this.searchManager = searchManager;
        this.expectedState = loading;
    }

    @Override
    public final Object invoke(Object o) {
        PublicationsSearchResult result = (PublicationsSearchResult) o;
        boolean isLoadingExpectedState = Intrinsics.areEqual(this.searchManager.resultState.getValue(), this.expectedState);
        if (isLoadingExpectedState) {
            List<Publication2> newspapers = (List) result.getNewspapers().getData();
            // A full page means more results may follow
            boolean canLoadMore = (newspapers != null
                    && newspapers.size() == 18);
            this.searchManager.resultState.setValue(new Resource.Success<>(result, canLoadMore));
        }
        return Unit.INSTANCE;
    }
}
