package app.publications3;

import app.di.AppContainer;
import com.evsanor.eldoradonewstimes.android.R;

/**
 * Loads more articles when connected, otherwise publishes the network error message.
 */
public final class NetworkStatusHandler extends tr.l implements sr.l {
    public final SearchViewModel viewModel;

    public NetworkStatusHandler(SearchViewModel viewModel) {
        this.viewModel = viewModel;
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // Unboxing throws on a null value. True loads more articles, and false publishes the
        // localized network error message.
        if ((Boolean) o) {
            this.viewModel.loadMoreArticles();
        } else {
            this.viewModel.errorLiveData.l(AppContainer.getExistingInstance().appContext.getString(R.string.error_network_error));
        }
        return fr.n_2.a;
    }
}
