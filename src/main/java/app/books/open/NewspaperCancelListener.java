/*
 * When the dialog is cancelled, cancels the Reactive Streams subscription the IssueOpenController
 * holds at that moment, or does nothing if none is set.
 */
package app.books.open;

import android.content.DialogInterface;

import org.reactivestreams.Subscription;

public final class NewspaperCancelListener implements DialogInterface.OnCancelListener {
    public final IssueOpenController renewalHolder;

    @Override
    public final void onCancel(DialogInterface dialog) {
        // Read at cancel time rather than at construction, so a subscription started after this
        // listener was created is still cancelled.
        Subscription subscription = renewalHolder.subscription;
        if (subscription != null) {
            subscription.cancel();
        }

    }

    public NewspaperCancelListener(IssueOpenController renewalHolder) {
        this.renewalHolder = renewalHolder;
    }
}
