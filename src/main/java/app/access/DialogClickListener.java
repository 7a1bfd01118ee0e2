/*
 * Button handler for a dialog that acts at most once per confirmation flag. On the first click it
 * dismisses the dialog, notifies the owner's callback with false, and hands the loaded issues
 * response to the owner's listener, if one is set.
 */
package app.access;

import android.content.DialogInterface;

import com.evsanor.dravino.android.core.GetIssuesResponse;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final Ref<Boolean> confirmation;
    public final GetIssuesResponse response;
    public final OrderHelper owner;

    public DialogClickListener(OrderHelper owner, Ref confirmation, GetIssuesResponse response) {
        this.owner = owner;
        this.confirmation = confirmation;
        this.response = response;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        OrderHelper owner = this.owner;
        Ref confirmation = this.confirmation;
        GetIssuesResponse response = this.response;
        // Throws NullPointerException when no owner was given.
        if (owner == null) throw null;
        // A flag that is already true means a click was handled, and returning here keeps the
        // callback and listener from firing twice.
        if (((Boolean) (confirmation).value)) {
            return;
        }

        (confirmation).value = true;

        dialog.dismiss();

        owner.notifyCallback(false);
        OrderHelper.OrderListener orderListener = owner.listener;
        if (orderListener != null) {
            orderListener.onIssuesLoaded(response);
        }
    }
}
