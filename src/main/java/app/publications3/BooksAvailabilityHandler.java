package app.publications3;

import app.subscription2.SubscriptionTask;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.reactivex.Completable;

/**
 * Callback that wraps the view model and the availability flag in a SubscriptionTask, then returns
 * the result of Completable.fromAction on it.
 */
public final class BooksAvailabilityHandler extends Lambda implements Function1 {
    public final PublicationsHubViewModel viewModel;

    public BooksAvailabilityHandler(PublicationsHubViewModel publicationsHubViewModel) {
        super(1);
        this.viewModel = publicationsHubViewModel;
    }

    @Override
    public final Object invoke(Object obj) {
        Boolean isBooksAvailable = (Boolean) obj;
        // A null flag throws here, before any task is built.
        Intrinsics.checkNotNullParameter(isBooksAvailable, "isBooksAvailable");

        return Completable.fromAction(new SubscriptionTask(this.viewModel, isBooksAvailable, 1));
    }
}
