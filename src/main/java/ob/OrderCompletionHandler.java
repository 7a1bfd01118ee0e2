package ob;

import app.access.OrderHelper;
import app.books.open.IssueOpenController;
import app.books.open.RefreshRunnable;

/**
 * Order callback of IssueOpenController: when the order is done, the issue is refreshed and
 * requested on the UI thread (RefreshRunnable), which then reports to the secondary callback.
 */
public final class OrderCompletionHandler implements OrderHelper.OrderCallback {
    public final IssueOpenController controller;

    public OrderCompletionHandler(IssueOpenController controller) {
        this.controller = controller;
    }

    @Override
    public void onDone(boolean success) {
        this.controller.activity.runOnUiThread(new RefreshRunnable(this.controller, success));
    }
}
