package viewmodels;

import java.util.Collection;

import app.access.Resource;
import app.publications3.SearchViewModel;
import com.evsanor.dravino.android.publications.model.PublicationsSearchResult;

/**
 * Shared checks of the search screen's state updaters.
 */
final class SearchStates {
    private SearchStates() {
    }

    /**
     * True when a search settled without results: a Success whose data is null, an empty list, or
     * a publications result without newspapers.
     */
    static boolean foundNothing(Resource<?> resource) {
        if (!(resource instanceof Resource.Success)) {
            return false;
        }
        Object data = resource.getData();
        if (data instanceof PublicationsSearchResult) {
            Resource<?> newspapers = ((PublicationsSearchResult) data).getNewspapers();
            data = newspapers != null ? newspapers.getData() : null;
        }
        return data == null || (data instanceof Collection && ((Collection<?>) data).isEmpty());
    }

    /**
     * True when every result (newspapers, publications, articles, interests) came back empty.
     */
    static boolean allEmpty(SearchViewModel viewModel) {
        Resource<?>[] results = {viewModel.newspapersLiveData.getValue(), viewModel.publicationsLiveData.getValue(),
                (Resource<?>) viewModel.articlesLiveData.getValue(), viewModel.getInterestsLiveData().getValue()};
        for (Resource<?> result : results) {
            if (!foundNothing(result)) {
                return false;
            }
        }
        return true;
    }
}
