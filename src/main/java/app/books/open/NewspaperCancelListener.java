package app.books.open;

import android.content.DialogInterface;

import app.util.rx.Subscription;
import app.util.rx.Subscriptions;

public final class NewspaperCancelListener implements DialogInterface.OnCancelListener {
    public final OpenNewspaperRequestHolder renewalHolder;

    @Override
    public final void onCancel(DialogInterface dialog) {
        Subscription subscription = renewalHolder.subscription;
        if (subscription != null) {
            Subscriptions.cancel(subscription);
        }

    }

    public NewspaperCancelListener(OpenNewspaperRequestHolder renewalHolder) {
        this.renewalHolder = renewalHolder;
    }
}
