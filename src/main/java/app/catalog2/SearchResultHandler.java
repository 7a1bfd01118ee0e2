/*
 * Success callback that applies a search result only while resultState still equals this request's
 * Loading instance. It sets the more-pages flag by comparing the new list with the newspapers
 * known before the request.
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

public final class SearchResultHandler extends Lambda implements Function1 {
    /**
     * These are the newspapers held when the request started; the result must exceed their count
     * for more pages to be offered.
     */
    public final List<Publication2> currentNewspapers;
    public final Resource.Loading<PublicationsSearchResult> expectedState;
    public final PublicationsSearchManager searchManager;

    public SearchResultHandler(PublicationsSearchManager searchManager,
            Resource.Loading<PublicationsSearchResult> loading,
            List<? extends Publication2> list) {
        super(1);
        this.searchManager = searchManager;
        this.expectedState = loading;
        this.currentNewspapers = (List<Publication2>) list;
    }

    @Override
    public final Object invoke(Object o) {
        PublicationsSearchResult result = (PublicationsSearchResult) o;
        boolean isLoadingExpectedState = Intrinsics.areEqual(this.searchManager.resultState.getValue(), this.expectedState);
        if (isLoadingExpectedState) {
            List<Publication2> newspapers = (List) result.getNewspapers().getData();
            // Example: 18 before and 36 now give true, while 18 before and 18 now, or a null list,
            // give false.
            boolean canLoadMore = ((newspapers != null
                    ? newspapers.size()
                    : 0) > this.currentNewspapers.size());
            this.searchManager.resultState.setValue(new Resource.Success<>(result, canLoadMore));
        }
        return Unit.INSTANCE;
    }
}
