/*
 * A single Consumer class with two unrelated uses, selected by type. Type 0 takes LibraryItemState
 * events for an IssueOpenController and ends its download wait. Any other type shows a throwable's
 * message as a Toast on a BaseCommentsThreadView's context.
 */
package app.books.open;

import android.text.TextUtils;
import android.widget.Toast;

import com.evsanor.dravino.android.reading.nativeflow.comments.BaseCommentsThreadView;

import app.events.LibraryItemState;
import io.reactivex.functions.Consumer;
import app.access.OrderHelper;
import io.reactivex.internal.subscriptions.SubscriptionHelper;

public final class RequestResultConsumer implements Consumer {
    public final int type;
    public final Object target;

    public RequestResultConsumer(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        Object obj2 = this.target;
        switch (this.type) {
            case 0:
                LibraryItemState libraryItemState = (LibraryItemState) obj;
                IssueOpenController issueOpenController = (IssueOpenController) obj2;
                // Under the controller's lock, the wait ends only for a fully loaded issue whose
                // cid and issue date equal the pending request's. A pending request with an empty
                // cid or a null date never matches, so the subscription keeps running.
                synchronized (issueOpenController) {
                    if (libraryItemState.issue.isFullyLoaded()) {
                        if (!(issueOpenController.pendingRequest == null || TextUtils.isEmpty(issueOpenController.pendingRequest.cid))) {
                            if (!(issueOpenController.pendingRequest.issueDate == null || issueOpenController.pendingRequest.issueDate.date == null)) {
                                if (issueOpenController.pendingRequest.cid.equals(libraryItemState.issue.getCid()) && libraryItemState.issue.getIssueDate().equals(issueOpenController.pendingRequest.issueDate.date)) {
                                    OrderHelper.OrderCallback orderCallback = issueOpenController.callback;
                                    if (orderCallback != null) {
                                        // The callback always gets true here, whatever flag the
                                        // wait was started with. The progress dialog is closed
                                        // only when a callback exists.
                                        orderCallback.onDone(true);
                                        issueOpenController.dismissProgress();
                                    }
                                    // Cancelling and nulling the subscription stops further events
                                    // for this wait.
                                    if (issueOpenController.subscription != null) {
                                        SubscriptionHelper.cancel(issueOpenController.subscription);
                                        issueOpenController.subscription = null;
                                    }
                                }
                            }
                        }
                    }
                }
                return;
            default:
                Throwable th = (Throwable) obj;
                BaseCommentsThreadView baseCommentsThreadView = (BaseCommentsThreadView) obj2;
                int i = BaseCommentsThreadView.DEFAULT_FLAG;
                // A length argument of 1 is Toast.LENGTH_LONG.
                Toast.makeText(baseCommentsThreadView.getContext(), th.getMessage(), 1).show();
                return;
        }
    }
}
