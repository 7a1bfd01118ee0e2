/*
 * Converts each Resource holding a publication list into a Resource of SearchResultState for a
 * BookSearchViewModel and sets it on the held LiveData. Errors get the connection-error message,
 * loading results get a trailing loader item, and the state carries only the filter and the items
 * list.
 */
package app.publications3;

import app.access.Resource;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.model.HubItemView;
import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;
import kotlin.collections.EmptyList;
import kotlin.collections.CollectionsKt;

public final class SearchResultMapper extends Lambda implements Function1 {
    public final BookSearchViewModel owner;

    public SearchResultMapper(BookSearchViewModel bookSearchViewModel, MutableLiveData<Resource<SearchResultState>> liveData) {
        super(1);
        this.owner = bookSearchViewModel;
        this.resultLiveData = liveData;
    }

    @Override
    public final Object invoke(Object obj) {
        mapResult((Resource) obj);
        return Unit.INSTANCE;
    }

    private final void mapResult(Resource resource) {
        Resource resource2 = resource;
        // An error is replaced by a copy whose message is the connection-error string; the
        // original isRetryable flag is kept.
        if (resource2 instanceof Resource.Error) {
            resource2 = Resource.copyError$default(resource2, this.owner.resourcesManager.getString2(R.string.error_connection), ((Resource.Error) resource2).isRetryable, null, false, 12, null);
        }
        BookSearchViewModel owner = this.owner;
        List list = (List) resource2.getData();
        SearchResultState state = null;
        // With no list data, state stays null and the resource is passed on carrying null.
        if (list != null) {
            // A trailing loader item is shown while more results are on the way.
            List items = CollectionsKt.plus(owner.mapPublications(resource2), resource2 instanceof Resource.Loading ? CollectionsKt.listOf(new HubItemView.Loader()) : EmptyList.INSTANCE);
            NewspaperFilter filter = owner.filter;
            // Without an owner filter no state is built, since SearchResultState requires a
            // non-null filter.
            if (filter != null) {
                EmptyList empty;
                // Mask 2016 is 1024 + 512 + 256 + 128 + 64 + 32. So regions, customCategories and
                // bookCategories become null, offset becomes 0 and hideFilters becomes false.
                // countries, categories and languages share one empty list.
                state = new SearchResultState(filter, items, empty = EmptyList.INSTANCE, empty, empty, null, null, null, 0, false, 2016);
            }
        }
        // setValue delivers to observers synchronously and must run on the main thread.
        this.resultLiveData.setValue(resource2.mapTo(state));
    }

    public final MutableLiveData<Resource<SearchResultState>> resultLiveData;
}
