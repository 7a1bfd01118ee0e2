/*
 * On each search result update, sets the given LiveData to the value
 * SearchViewModel.mergePublicationResults computes for the held view model. The incoming resource
 * is not read; the output is always recomputed from the view model.
 */
package app.publications3;

import app.access.Resource;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import androidx.lifecycle.MutableLiveData;

public final class SearchResultForwarder extends Lambda implements Function1 {
    public SearchResultForwarder(MutableLiveData<Resource<PublicationsSearchResult>> mutableLiveData, SearchViewModel searchViewModel) {
        super(1);
        this.resultLiveData = mutableLiveData;
        this.viewModel = searchViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        forward((Resource<PublicationsSearchResult>) obj);
        return Unit.INSTANCE;
    }

    private final void forward(Resource<PublicationsSearchResult> resource) {
        // LiveData.setValue has to run on the main thread, so this function must be invoked there.
        // Observers get the merged result synchronously.
        this.resultLiveData.setValue(SearchViewModel.mergePublicationResults(this.viewModel));
    }

    public final MutableLiveData<Resource<PublicationsSearchResult>> resultLiveData;

    public final SearchViewModel viewModel;
}
