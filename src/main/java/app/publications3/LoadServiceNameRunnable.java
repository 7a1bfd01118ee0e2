/*
 * RxJava Action that looks up the preferred available service and stores the string that
 * ImageUrlRepository.thumbnailUrls produces for it in the SearchViewModel's lastQuery. The work
 * runs synchronously on whatever thread calls run.
 */
package app.publications3;

import app.catalog6.ImageUrlRepository;
import app.di.AppContainer;
import com.evsanor.dravino.android.core.Service;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.functions.Action;

public final class LoadServiceNameRunnable implements Action {
    public final SearchViewModel viewModel;

    public LoadServiceNameRunnable(SearchViewModel searchViewModel) {
        this.viewModel = searchViewModel;
    }

    @Override
    public final void run() {
        LoadServiceNameRunnable.loadServiceName(this.viewModel);
    }

    private static final void loadServiceName(SearchViewModel searchViewModel) {
        Intrinsics.checkNotNullParameter(searchViewModel, "this$0");
        Service preferredAvailable = AppContainer.getExistingInstance().getServiceManager().getPreferredAvailable();
        // With no preferred service available, lastQuery keeps the value it had.
        if (preferredAvailable != null) {
            // blockingGet waits on the calling thread until the Single emits. An error from the
            // Single is rethrown out of run, and lastQuery stays unchanged.
            Object blockingGet = ImageUrlRepository.thumbnailUrls(preferredAvailable).blockingGet();
            Intrinsics.checkNotNullExpressionValue(blockingGet, "blockingGet(...)");
            searchViewModel.lastQuery = (String) blockingGet;
        }
    }
}
