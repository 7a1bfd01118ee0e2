package issues;

import java.util.Date;

import app.access.OrderHelper;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.Publication2;

/**
 * Told when an order task for one issue has finished. A successful order makes the handler
 * refresh its screen; a failed one is reported to the log, the order flow has shown its error.
 */
public class OrderTaskCallback implements OrderHelper.OrderCallback {
    public final OrderIssueHandler handler;
    public final Publication2 newspaper;
    public final Date issueDate;
    public final Service service;

    public OrderTaskCallback(OrderIssueHandler handler, Publication2 newspaper, Date issueDate, Service service) {
        this.handler = handler;
        this.newspaper = newspaper;
        this.issueDate = issueDate;
        this.service = service;
    }

    @Override
    public void onDone(boolean success) {
        if (success) {
            handler.onIssueUpdated();
        } else {
            timber.log.Timber.Forest.d("Order of %s (%s) did not complete", newspaper.cid, issueDate);
        }
    }
}
