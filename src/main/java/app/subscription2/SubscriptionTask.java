/*
 * Serves as an RxJava completion Action whose behaviour classId selects. Case 0 drops one
 * subscription from SubscriptionViewModel's page list and clears its loading flag. Any other value
 * refreshes PublicationsHubViewModel's currentCid and applies a books-availability flag. The
 * viewModel and argument fields must hold the types the chosen branch casts them to, or run throws
 * ClassCastException.
 */
package app.subscription2;

import app.publications3.PublicationsHubViewModel;
import app.access.Resource;
import app.catalog6.ImageUrlRepository;
import kotlin.jvm.internal.Intrinsics;
import java.util.ArrayList;
import java.util.List;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import io.reactivex.functions.Action;
import model.SubscriptionItem;

public final class SubscriptionTask implements Action {
    public final int classId;
    public final ViewModel viewModel;
    public final Object argument;

    @Override
    public final void run() {
        switch (this.classId) {
            case 0:
                SubscriptionViewModel subscriptionViewModel = (SubscriptionViewModel) this.viewModel;
                SubscriptionItem subscription = (SubscriptionItem) this.argument;
                Intrinsics.checkNotNullParameter(subscriptionViewModel, "this$0");
                Intrinsics.checkNotNullParameter(subscription, "$subscription");
                Resource<List<SubscriptionItem>> resource = subscriptionViewModel.pages.getValue();
                // If pages has no value or its Resource has no data, list stays null and mapTo
                // receives null.
                List list = null;
                List<SubscriptionItem> items = resource == null ? null : resource.getData();
                if (items != null) {
                    list = new ArrayList();
                    for (SubscriptionItem subscriptionItem : items) {
                        // Matches by id, so every entry that shares the removed id is dropped. For
                        // example, ids [3, 5, 7] minus 5 give [3, 7].
                        if (subscriptionItem.id != subscription.id) {
                            list.add(subscriptionItem);
                        }
                    }
                }
                androidx.lifecycle.MutableLiveData<Resource<List<SubscriptionItem>>> liveData = subscriptionViewModel.pages;
                Resource<List<SubscriptionItem>> current = liveData.getValue();
                // Rebuilds the current Resource around the filtered list rather than making a new
                // one. A null current value is written back as null.
                liveData.setValue(current == null ? null : current.mapTo(list));
                subscriptionViewModel.loading.setValue(Boolean.FALSE);
                return;
            default:
                PublicationsHubViewModel publicationsHubViewModel = (PublicationsHubViewModel) this.viewModel;
                Boolean isBooksAvailable = (Boolean) this.argument;
                Intrinsics.checkNotNullParameter(publicationsHubViewModel, "this$0");
                Intrinsics.checkNotNullParameter(isBooksAvailable, "$isBooksAvailable");
                if (publicationsHubViewModel.getCurrentService() != null) {
                    // blockingGet waits on the calling thread for the thumbnail lookup and throws
                    // if that lookup fails. The step is skipped when there is no current service.
                    publicationsHubViewModel.currentCid = ImageUrlRepository.thumbnailUrls(publicationsHubViewModel.getCurrentService()).blockingGet();
                }
                PublicationsHubViewModel.applyBooksAvailability(publicationsHubViewModel, isBooksAvailable);
                return;
        }
    }

    public SubscriptionTask(ViewModel viewModel, Object obj, int i) {
        this.classId = i;
        this.viewModel = viewModel;
        this.argument = obj;
    }
}
