/*
 * Runs deferred work as an RxJava Action, with the kind given at construction choosing which
 * target type is cast and what runs. Kind 0 asks OpenNewspaperHelper to fetch the campaign issue
 * through the fragment's host activity. Kind 1 publishes the active service's thumbnail URL to a
 * BundleHubViewModel. Any other kind repeats a SearchViewModel's current query.
 */
package app.callbacks;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.Service;

import app.handlers2.IdleTimeoutActivity;

import app.search.SearchViewModel;

import app.books.open.IssueOpenController;
import app.books.open.OpenNewspaperHelper;

import app.hub.BundleHubViewModel;

import navigation.PageController;

import app.catalog6.ImageUrlRepository;

public final class DeferredTask implements io.reactivex.functions.Action {
    public final Object target;
    public final int kind;
    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
    @Override
    public void run() {
        switch(kind) {
            case 0: {
                GiftedIssueCampaignFragment thiz = (GiftedIssueCampaignFragment) target;
                // The host found for the fragment's activity must be an IdleTimeoutActivity, or
                // this cast throws ClassCastException.
                IdleTimeoutActivity mReactor = (IdleTimeoutActivity)  PageController.findHostActivity(thiz.getActivity());
                IssueOpenController.OpenOptions i = new IssueOpenController.OpenOptions(thiz.issue.issue);
                // The campaign issue is requested with the downloadOnly and forceRefresh flags
                // set. Once access is validated, DeferredAction kind 0 finishes the fragment.
                i.downloadOnly = true;
                i.forceRefresh = true;
                OpenNewspaperHelper.openNewspaperRequest(mReactor, i, new DeferredAction(thiz, 0));
                break;
            }
            case 1: {
                BundleHubViewModel thiz = (BundleHubViewModel) target;
                Service service = AppContainer.getExistingInstance().getServiceManager().getActiveService();
                if (service != null) {
                    // blockingGet makes run wait on the calling thread until the URL is produced,
                    // and an error there is thrown out of run. With no active service, nothing is
                    // posted.
                    String url = ImageUrlRepository.thumbnailUrls(service).blockingGet();
                    thiz.loadingLiveData.postValue(url);
                }
                break;
            }
            default: {
                SearchViewModel thiz = (SearchViewModel) target;
                String filterText = thiz.currentFilter().query;
                // A null or empty query skips the search, so an empty filter never sends a
                // request.
                if (filterText != null && filterText.length() != 0) {
                    thiz.searchRepository.search(filterText);
                }
            }
        }
    }
}
