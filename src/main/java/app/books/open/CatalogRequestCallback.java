/*
 * Handles the end of an order started from the library presenter. When the order completed, onDone
 * opens the publication's details page through the presenter's addToLibrary. Either way, a pending
 * request_user_info preference is then cleared. If the presenter's host can provide a router
 * fragment, the navigation controller is also asked to request user info.
 */
package app.books.open;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import app.access.OrderHelper;
import app.di.AppContainer;
import app.handlers2.IdleTimeoutActivity;
import navigation.PageController;
import navigation.RouterFragmentProvider;
import java.util.Date;

final class CatalogRequestCallback implements OrderHelper.OrderCallback {
    public final MyLibraryPresenter presenter;
    public final Publication2 publication;
    public final Date date;
    public final Service service;

    public CatalogRequestCallback(MyLibraryPresenter myLibraryPresenter, Publication2 publication2, Date date, Service service) {
        this.presenter = myLibraryPresenter;
        this.publication = publication2;
        this.date = date;
        this.service = service;
    }

    @Override // app.access.OrderHelper.OrderCallback
    public final void onDone(boolean completed) {
        MyLibraryPresenter myLibraryPresenter = this.presenter;
        Publication2 publication2 = this.publication;
        Date date = this.date;
        Service service = this.service;
        myLibraryPresenter.getClass();
        // An order that did not complete skips the details page but still reaches the user-info
        // check below.
        if (completed) {
            myLibraryPresenter.addToLibrary(publication2.title, publication2.cid, date, service);
        }
        if (AppContainer.getExistingInstance().getUserSettings().mainPrefs.getBoolean("request_user_info", false)) {
            // The flag is reset before navigating, so a later callback reads false and does not
            // ask again. A host that is not a RouterFragmentProvider still loses the flag.
            AppContainer.getExistingInstance().getUserSettings().setRequestUserInfo(false);
            IdleTimeoutActivity idleTimeoutActivity = myLibraryPresenter.host;
            if (idleTimeoutActivity instanceof RouterFragmentProvider) {
                RouterFragment fragment = PageController.findRouterFragment(idleTimeoutActivity);
                AppContainer.getExistingInstance().getNavigationController().requestUserInfo(fragment);
            }
        }
    }
}
