package viewmodels;

import androidx.lifecycle.MediatorLiveData;

import app.access.Resource;
import app.publications3.SearchViewModel;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Search opened from the downloads: each new publications result is merged again with the
 * downloaded issues (SearchViewModel.mergePublicationResults) into the screen's publications.
 */
public final class DownloadedPublicationsUpdater implements Function1<Object, Unit> {
    public final MediatorLiveData<Resource<PublicationsSearchResult>> merged;
    public final SearchViewModel viewModel;

    public DownloadedPublicationsUpdater(MediatorLiveData<Resource<PublicationsSearchResult>> merged, SearchViewModel viewModel) {
        this.merged = merged;
        this.viewModel = viewModel;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Unit invoke(Object publications) {
        merged.setValue(SearchViewModel.mergePublicationResults(viewModel));
        return Unit.INSTANCE;
    }
}
