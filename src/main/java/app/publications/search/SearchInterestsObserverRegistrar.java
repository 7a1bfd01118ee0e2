/*
 * Detaches two observers from the search view model that the interests view currently refers to.
 * The status observer comes off the interests search status LiveData, and the results observer
 * comes off the book sections LiveData. Each removal reads the host reference anew and is skipped
 * when that reference returns null.
 */
package app.publications.search;

import androidx.lifecycle.MutableLiveData;
import app.access.Resource;
import app.catalog3.Interest;
import app.publications3.SearchViewModel;

import com.evsanor.dravino.android.publications.view.SearchResultsInterestsView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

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
        if (value != null) {
            MutableLiveData<Resource<Boolean>> status = value.interestsSearchStatus;
            if (status != null) {
                status.removeObserver(observer);
            } else {
                // A missing status LiveData on a present view model throws an
                // uninitialized-property exception, so the results observer is not removed either.
                Intrinsics.throwUninitializedPropertyAccessException("interestsSearchStatus");
                throw null;
            }
        }
        SearchViewModel viewModel = (searchResultsInterestsView.hostRef.get());
        if (viewModel != null) {
            MutableLiveData interests = viewModel.bookSectionsLiveData;
            if (interests != null) {
                // A missing sections LiveData is skipped without error. Removing an observer that
                // was never added does nothing.
                interests.removeObserver(observer2);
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
