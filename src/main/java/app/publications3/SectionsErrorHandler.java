/*
 * Logs the failure at debug level. It then replaces the value of the view model's book-sections
 * live data with an error that carries the server-contact message and the list held before.
 */
package app.publications3;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.List;

import androidx.lifecycle.MutableLiveData;
import app.access.Resource;
import app.catalog3.Interest;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import timber.log.Timber;

/**
 * Error side of SearchViewModel.loadHomeFeedSection: a failed load of further book sections
 * becomes a retryable error that keeps the sections already shown.
 */
public final class SectionsErrorHandler extends Lambda implements Function1 {
    public final SearchViewModel viewModel;

    public SectionsErrorHandler(SearchViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o) {
        Throwable error = (Throwable) o;
        Timber.Forest.d(error);
        MutableLiveData<Resource<List<Interest>>> liveData = viewModel.bookSectionsLiveData;
        Resource<List<Interest>> current = liveData.getValue();
        // With no earlier value, the error carries null data instead of a list.
        List<Interest> data = current != null ? current.getData() : null;
        // setValue must run on the main thread, as LiveData requires.
        liveData.setValue(new Resource.Error<>(viewModel.resourcesManager.getString2(R.string.error_contacting_server),
                true, data, false, 8));
        return Unit.INSTANCE;
    }
}
