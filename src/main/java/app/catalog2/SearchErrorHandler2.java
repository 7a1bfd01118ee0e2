package app.catalog2;

import app.access.Resource;
import app.di.AppContainer;
import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.publications.model.ArticlesSearchResult;

/**
 * Error callback for an articles search. The Throwable's message is not used: the error always
 * shows the fixed "error contacting server" string.
 */
public final class SearchErrorHandler2 extends tr.l implements sr.l {

    public final Resource.Loading<ArticlesSearchResult> loadingState;

    public final SearchRepository viewModel;

    public SearchErrorHandler2(SearchRepository viewModel, Resource.Loading<ArticlesSearchResult> loadingState) {
        super(1);
        this.viewModel = viewModel;
        this.loadingState = loadingState;
    }

    @Override
    public final Object invoke(Object t) {
        Throwable it = (Throwable) t;
        // The error is posted only under this check against the loadingState captured at
        // construction, so a state set by another request is left alone.
        if (tr.j_2.a(viewModel.articlesState.d(), loadingState)) {
            viewModel.articlesState.k(new Resource.Error<>(
                    AppContainer.getExistingInstance().appContext.getString(R.string.error_contacting_server),
                    true,
                    null,
                    false,
                    28
            ));
        }
        return fr.n_2.a;
    }
}
