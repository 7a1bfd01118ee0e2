/*
 * Dialog click handler with three modes chosen by type. Type 0 ends an ordering attempt on
 * OrderHelper, and type 1 disposes an AuthorizationController request; each acts only once per Ref
 * flag. Any other type opens an ActionDialog for a subscription item in IxnotorFragment.
 */
package app.access;

import android.content.DialogInterface;

import java.util.Objects;

import article.progress.IxnotorFragment;
import article.progress.ItemActionHandler;
import app.auth.AuthorizationController;
import model.SubscriptionItem;
import kotlin.jvm.internal.Intrinsics;

public final class MultiClickListener implements DialogInterface.OnClickListener {
    public final Object state;
    public final Object owner;
    public final int type;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.type) {
            case 0: {
                OrderHelper orderHelper = (OrderHelper) this.owner;
                Ref isCancelled = (Ref) this.state;

                Objects.requireNonNull(orderHelper);
                // If the activity is finishing, the flag stays false, so a later click or cancel
                // holding the same Ref can still act.
                if (!((Boolean) isCancelled.value).booleanValue() && !orderHelper.activity.isFinishing()) {
                    isCancelled.value = Boolean.TRUE;
                    dialogInterface.dismiss();
                    // isOrdering is cleared before notifyCallback(false), so the callback already
                    // sees no order in progress.
                    orderHelper.isOrdering = false;
                    orderHelper.notifyCallback(false);
                    return;
                }
                return;
            }
            case 1: {
                AuthorizationController authorizationController = (AuthorizationController) this.owner;
                Ref isCancelled = (Ref) this.state;

                Objects.requireNonNull(authorizationController);
                if (!((Boolean) isCancelled.value).booleanValue()) {
                    isCancelled.value = Boolean.TRUE;
                    dialogInterface.dismiss();
                    authorizationController.disposeRequest();
                    return;
                }
                return;
            }
            default:
                IxnotorFragment ixnotorFragment = (IxnotorFragment) this.owner;
                SubscriptionItem subscriptionItem = (SubscriptionItem) this.state;
                int noFlags = IxnotorFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(ixnotorFragment, "this$0");
                Intrinsics.checkNotNullParameter(subscriptionItem, "$item");
                ActionDialog actionDialog = new ActionDialog(ixnotorFragment.getActivity());
                // The handler is attached before show() and is built with the fragment and the
                // clicked item.
                actionDialog.listener = new ItemActionHandler(ixnotorFragment, subscriptionItem);
                actionDialog.show();
        }
    }

    /**
     * The arguments come in the order owner, then state, then type.
     */
    public MultiClickListener(Object owner, Object state, int type) {
        this.type = type;
        this.state = state;
        this.owner = owner;
    }
}
