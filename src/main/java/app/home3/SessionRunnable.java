/*
 * RxJava Action whose behaviour is picked by kind. Kind 0 switches analytics on in the cache
 * helper and then signs the given Service out the same way ServiceRunnable kind 0 does. Any other
 * kind fills a BookSearchViewModel's pendingQuery and searchQuery from the preferred available
 * service, waiting on two blockingGet calls on whatever thread runs it.
 */
package app.home3;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;
import timber.log.Timber;

import app.publications3.BookSearchViewModel;
import app.di.AppContainerKt;
import app.catalog6.ImageUrlRepository;

import com.evsanor.dravino.android.core.Service;

public final class SessionRunnable implements Action {

    public final Object target;
    public final int kind;

    public SessionRunnable(final Object o, int i) {
        kind = i;
        target = o;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                Service service = (Service) target;
                // Analytics is switched on before the sign-out attempt, so it stays on even if the
                // sign-out throws.
                AppContainerKt.getAppContainer().cacheHelper.setAnalyticsEnabled(true);
                try {
                    AppContainerKt.getAppContainer().getDataHelper().signOut(service, !service.dirty);
                    if (AppContainerKt.getAppContainer().getServiceManager().getDefault() == null) {
                        AppContainerKt.getAppContainer().getDataHelper().clear();
                    }
                } catch (Exception e) {
                    Timber.Forest.d(e);
                }
                break;
            default:
                final BookSearchViewModel viewModel = (BookSearchViewModel) target;
                Intrinsics.checkNotNullParameter(viewModel, "this$0");

                final Service service2 = AppContainerKt.getAppContainer().getServiceManager().getPreferredAvailable();

                // With no preferred available service, both view-model fields keep their previous
                // values.
                if (service2 != null) {
                    Object value = ImageUrlRepository.thumbnailUrls(service2).blockingGet();
                    Intrinsics.checkNotNullExpressionValue(value, "blockingGet(...)");
                    // blockingGet rethrows any error from its source; a null thumbnail result
                    // fails the null check before the cast to String.
                    viewModel.pendingQuery = (String) value;
                    viewModel.searchQuery = ImageUrlRepository.imageUrls(service2).blockingGet();
                }

                break;
        }
    }
}
