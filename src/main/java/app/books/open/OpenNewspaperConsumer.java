/*
 * Receives an optional publication and, when one is present, opens its issue through a new reader
 * navigator built for the activity. The navigator gets the publication's cid, the request options,
 * the issue date and the service looked up by name. It also gets an OpenNewspaperCallback as its
 * secondary callback. openIssue runs only after all of these are set.
 */
package app.books.open;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;
import com.evsanor.dravino.android.core.catalog.Publication2;
import app.handlers2.IdleTimeoutActivity;
import app.di.AppContainer;
import app.access.Optional;
import java.util.Date;

final class OpenNewspaperConsumer implements io.reactivex.functions.Consumer {
    public final NewspaperInfo newspaperInfo;
    public final IdleTimeoutActivity activity;
    public final IssueOpenController.OpenOptions request;
    public final Runnable onOpened;

    public OpenNewspaperConsumer(NewspaperInfo newspaperInfo, IdleTimeoutActivity idleTimeoutActivity, IssueOpenController.OpenOptions openNewspaperRequest, Runnable runnable) {
        this.newspaperInfo = newspaperInfo;
        this.activity = idleTimeoutActivity;
        this.request = openNewspaperRequest;
        this.onOpened = runnable;
    }

    @Override
    public final void accept(Object o) {
        NewspaperInfo newspaperInfo = this.newspaperInfo;
        IdleTimeoutActivity idleTimeoutActivity = this.activity;
        IssueOpenController.OpenOptions openNewspaperRequest = this.request;
        Runnable runnable = this.onOpened;
        Publication2 publication = (Publication2) ((Optional) o).value;
        // An empty Optional does nothing, and the callback never runs.
        if (publication != null) {
            Date date = newspaperInfo.issueDate;
            // A date already in the info takes priority, and only a missing one is filled from the
            // publication. The value is written back, so the callback, which shares this info
            // object, sees it later.
            if (date == null) {
                date = publication.issueDate;
            }
            newspaperInfo.issueDate = date;
            IssueOpenController holder = AppContainer.getExistingInstance().createReaderNavigator(idleTimeoutActivity);
            holder.cid = publication.cid;
            holder.applyOptions(openNewspaperRequest);
            holder.issueDate = newspaperInfo.issueDate;
            holder.service = AppContainer.getExistingInstance().getServiceManager().getService(newspaperInfo.serviceName);
            holder.secondaryCallback = new OpenNewspaperCallback(publication, openNewspaperRequest, idleTimeoutActivity, newspaperInfo, runnable);
            holder.openIssue();
        }
    }
}
