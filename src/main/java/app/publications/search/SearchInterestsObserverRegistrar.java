package app.publications.search;

import app.access.Resource;
import app.catalog3.Interest;
import app.publications3.SearchViewModel;

import com.evsanor.dravino.android.publications.view.SearchResultsInterestsView;

import fr.Unit;
import sr.Function0;
import t1.Observer;
import tr.Intrinsics;
import tr.Lambda;

import java.util.List;

/**
 * Registers the status observer on interestsSearchStatus and the results observer on
 * bookSectionsLiveData.
 */
public final class SearchInterestsObserverRegistrar extends Lambda implements Function0 {
    public final SearchResultsInterestsView view;
    public final Observer<Resource<Boolean>> statusObserver;
    public final Observer<Resource<List<Interest>>> resultsObserver;

    @Override
    public final Object invoke() {
        SearchResultsInterestsView searchResultsInterestsView = view;
        Observer<Resource<Boolean>> observer = statusObserver;
        Observer<Resource<List<Interest>>> observer2 = resultsObserver;
        SearchViewModel value = (searchResultsInterestsView.hostRef.get());
        // Nothing is registered while the host view model is absent. A missing
        // interestsSearchStatus throws, but a missing bookSectionsLiveData is skipped without
        // error.
        if (value != null) {
            androidx.lifecycle.m_2<Resource<Boolean>> status = value.interestsSearchStatus;
            if (status != null) {
                status.i(observer);
            } else {
                Intrinsics.o("interestsSearchStatus");
                throw null;
            }
        }
        // The host is looked up again, so each registration depends on its own lookup.
        SearchViewModel viewModel = (searchResultsInterestsView.hostRef.get());
        if (viewModel != null) {
            androidx.lifecycle.m_2 interests = viewModel.bookSectionsLiveData;
            if (interests != null) {
                interests.i(observer2);
            }
        }
        return Unit.INSTANCE;
    }

    public SearchInterestsObserverRegistrar(SearchResultsInterestsView view, Observer<Resource<Boolean>> statusObserver, Observer<Resource<List<Interest>>> resultsObserver) {
        super(0);
        this.view = view;
        this.statusObserver = statusObserver;
        this.resultsObserver = resultsObserver;
    }
}
