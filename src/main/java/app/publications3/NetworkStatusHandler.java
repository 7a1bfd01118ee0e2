/*
 * Takes a Boolean connectivity flag. True loads more articles on the search view model; false
 * posts the localized network error string to errorLiveData.
 */
package app.publications3;

import app.di.AppContainer;
import com.evsanor.eldoradonewstimes.android.R;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

/**
 * Loads more articles when connected, otherwise publishes the network error message.
 */
public final class NetworkStatusHandler extends Lambda implements Function1 {
    public final SearchViewModel viewModel;

    public NetworkStatusHandler(SearchViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        // Unboxing the argument throws NullPointerException when it is null.
        if ((Boolean) o) {
            this.viewModel.loadMoreArticles();
        } else {
            // The message comes from the app context of the container instance that already
            // exists.
            this.viewModel.errorLiveData.postValue(AppContainer.getExistingInstance().appContext.getString(R.string.error_network_error));
        }
        return Unit.INSTANCE;
    }
}
