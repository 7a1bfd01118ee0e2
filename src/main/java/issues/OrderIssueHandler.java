package issues;

import java.util.Date;

import app.books.open.IssueOpenController;
import app.di.ServiceLocator;
import app.events.LibraryItemState;
import app.handlers2.IdleTimeoutActivity;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Orders, downloads and opens issues for one screen of an activity, through the app's issue open
 * controller. While it is held (until release) it reports changes of library items as
 * onIssueUpdated on the main thread.
 */
public class OrderIssueHandler {
    public final IdleTimeoutActivity activity;
    private final CompositeDisposable disposables = new CompositeDisposable();

    public OrderIssueHandler(IdleTimeoutActivity activity) {
        this.activity = activity;
        disposables.add(LibraryItemState.observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(state -> onIssueUpdated(), Throwable::printStackTrace));
    }

    /** Called when an issue of the library changed (downloaded, progress, removed). */
    public void onIssueUpdated() {
    }

    /** Stops reporting library changes; the handler is not used afterwards. */
    public void release() {
        disposables.clear();
    }

    /**
     * Downloads the issue of the publication without opening it. A priority above zero puts the
     * download ahead of the queue.
     */
    public void downloadIssue(Publication2 newspaper, Date issueDate, Service service, int priority,
                              boolean excludeAds, boolean includeSupplements, boolean includeAudio) {
        IssueOpenController controller = ServiceLocator.getInstance().createReaderNavigator(activity);
        controller.cid = newspaper.cid;
        controller.issueDate = issueDate;
        controller.service = service;
        controller.autoDownload = true;
        NewspaperInfo info = NewspaperInfo.create(newspaper.cid, issueDate);
        info.title = newspaper.title;
        info.serviceName = service != null ? service.getName() : null;
        controller.newspaperInfo = info;
        controller.reader.orderState.includeSupplements = includeSupplements;
        controller.reader.orderState.skipQueue = priority > 0;
        controller.openIssue();
    }

    /** Opens an issue the library already holds. */
    public void openIssue(String title, String cid, Date issueDate, Service service) {
        IssueOpenController controller = ServiceLocator.getInstance().createReaderNavigator(activity);
        controller.cid = cid;
        controller.issueDate = issueDate;
        controller.service = service;
        NewspaperInfo info = NewspaperInfo.create(cid, issueDate);
        info.title = title;
        info.serviceName = service != null ? service.getName() : null;
        controller.newspaperInfo = info;
        controller.openIssue();
    }
}
