/*
 * Error consumer for the LibraryItemState subscription that IssueOpenController.requestIssue sets
 * up. It closes the progress dialog, logs the throwable, then reports to the order callback.
 */
package app.books.open;

import android.app.Activity;

import io.reactivex.functions.Consumer;
import app.handlers2.IdleTimeoutActivity;
import logging.Log2;
import app.access.OrderHelper;

public final class ErrorHandlerConsumer implements Consumer {
    public final IssueOpenController controller;
    public final OrderHelper.OrderCallback callback;
    public final IdleTimeoutActivity activity;
    public final boolean shouldOpen;

    public ErrorHandlerConsumer(IssueOpenController issueOpenController, OrderHelper.OrderCallback orderCallback, IdleTimeoutActivity idleTimeoutActivity, boolean z) {
        this.controller = issueOpenController;
        this.callback = orderCallback;
        this.activity = idleTimeoutActivity;
        this.shouldOpen = z;
    }

    @Override
    public final void accept(Object obj) {
        IssueOpenController issueOpenController = this.controller;
        OrderHelper.OrderCallback orderCallback = this.callback;
        Activity activity = this.activity;
        boolean z = this.shouldOpen;
        Throwable th = (Throwable) obj;
        issueOpenController.dismissProgress();
        Log2.logError(th);
        // The callback is skipped when none was given or the activity is finishing. Otherwise it
        // receives the shouldOpen flag captured at subscription time.
        if (orderCallback != null && !activity.isFinishing()) {
            orderCallback.onDone(z);
        }
    }
}
