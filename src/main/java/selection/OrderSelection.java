package selection;

import java.util.ArrayList;
import java.util.List;

import app.events.EventBus;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import com.evsanor.dravino.android.core.catalog.Publication2;

/**
 * What the order screen has selected: the publication, the issue (cid, date, service, options),
 * the service the order goes through and the services to choose from. notifyChanged tells the
 * screens through the event bus that the selection changed.
 */
public class OrderSelection {
    /** The issue being ordered. */
    public static class Issue {
        public String cid = "";
        public IssueDateInfo issueDate;
        public Service service;
        public boolean includeSupplements;
    }

    /** Posted on the event bus when a selection changed. */
    public static final class ChangedEvent {
        public final OrderSelection selection;

        public ChangedEvent(OrderSelection selection) {
            this.selection = selection;
        }
    }

    public final Issue issue = new Issue();
    /** The publication the issue belongs to; null until the catalog has it. */
    public Publication2 mSelectedNewspaper;
    /** The service the order goes through. */
    public Service service;
    /** The services the user can order through. */
    public List<Service> services = new ArrayList<>();
    public boolean isFavorite;
    /** Subscribe to the publication along with the order. */
    public boolean subscribe;
    /** Download the issue again even when the library holds it. */
    public boolean forceDownload;
    /** The kind of order (3: a single issue placed from the order screen). */
    public int orderType;

    public void notifyChanged() {
        EventBus.INSTANCE.post(new ChangedEvent(this));
    }
}
