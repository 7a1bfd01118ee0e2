/*
 * Finishes a newspaper order whose callback OpenNewspaperConsumer set up. onDone logs the
 * publication id and the request options under the OpenNewspaperHelper tag. It may then open the
 * downloaded newspaper with the stored info and runnable. Last, it handles a pending
 * request_user_info flag the same way CatalogRequestCallback does: it clears the flag, then asks
 * for user info when the activity can provide a router fragment.
 */
package app.books.open;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import app.access.OrderHelper;
import app.handlers2.IdleTimeoutActivity;
import app.di.AppContainer;
import navigation.PageController;
import navigation.RouterFragmentProvider;

final class OpenNewspaperCallback implements OrderHelper.OrderCallback {
    public final Publication2 publication;
    public final IssueOpenController.OpenOptions request;
    public final IdleTimeoutActivity activity;
    public final NewspaperInfo newspaperInfo;
    public final Runnable onOpened;

    public OpenNewspaperCallback(Publication2 publication2, IssueOpenController.OpenOptions openNewspaperRequest, IdleTimeoutActivity idleTimeoutActivity, NewspaperInfo newspaperInfo, Runnable runnable) {
        this.publication = publication2;
        this.request = openNewspaperRequest;
        this.activity = idleTimeoutActivity;
        this.newspaperInfo = newspaperInfo;
        this.onOpened = runnable;
    }

    @Override // app.access.OrderHelper.OrderCallback
    public final void onDone(boolean completed) {
        Publication2 publication2 = this.publication;
        IssueOpenController.OpenOptions openNewspaperRequest = this.request;
        IdleTimeoutActivity idleTimeoutActivity = this.activity;
        NewspaperInfo newspaperInfo = this.newspaperInfo;
        Runnable runnable = this.onOpened;
        String str = "Order completed for " + publication2.cid;
        // A Timber tag applies only to the next log call, so the tag is set again before each
        // debug line.
        timber.log.Timber.Forest logger = timber.log.Timber.Forest;
        logger.tag("OpenNewspaperHelper");
        logger.d(str);
        logger.tag("OpenNewspaperHelper");
        logger.d("Options: %s", openNewspaperRequest.toString());
        // Only a completed order that is both downloadOnly and allowOpen opens the downloaded
        // newspaper here. Every other outcome opens nothing in this callback.
        if (completed && openNewspaperRequest.downloadOnly && openNewspaperRequest.allowOpen) {
            logger.tag("OpenNewspaperHelper");
            logger.d("Opening My Library Item");
            OpenNewspaperHelper.openDownloadedNewspaper(idleTimeoutActivity, newspaperInfo, runnable);
        }
        // This check runs whether or not the order completed and whether or not the newspaper was
        // opened.
        if (AppContainer.getExistingInstance().getUserSettings().mainPrefs.getBoolean("request_user_info", false)) {
            AppContainer.getExistingInstance().getUserSettings().setRequestUserInfo(false);
            // When the activity is not a RouterFragmentProvider, the flag is still cleared. The
            // user-info request is then dropped rather than retried.
            if (idleTimeoutActivity instanceof RouterFragmentProvider) {
                RouterFragment fragment = PageController.findRouterFragment(idleTimeoutActivity);
                AppContainer.getExistingInstance().getNavigationController().requestUserInfo(fragment);
            }
        }
    }
}
