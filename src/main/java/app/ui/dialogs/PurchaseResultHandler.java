/*
 * Follows the purchase result stream for a payment options fragment, sharing a progress dialog
 * reference with whoever created it. A default result shows a processing dialog and stores it in
 * the shared reference. An error hides that dialog, finishes the fragment and toasts the error
 * message. A success acts on a retry, open or download payload, then hides the dialog and finishes
 * the fragment.
 */
package app.ui.dialogs;

import app.di.AppContainerKt;
import app.handlers2.IdleTimeoutActivity;
import app.access.DefaultInstance;
import app.access.PurchaseResult;
import app.access.SuccessResult;
import app.premium.IssueMappingsKt;
import app.premium.PurchaseAction;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Toast;

import com.evsanor.eldoradonewstimes.android.R;

public final class PurchaseResultHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PaymentOptionsFragment fragment;
    /**
     * A mutable holder shared with the creator, so that a dialog shown on one call can be hidden
     * on a later call.
     */
    public final kotlin.jvm.internal.Ref.ObjectRef<ProgressDialog> progressDialog;

    public PurchaseResultHandler(kotlin.jvm.internal.Ref.ObjectRef<ProgressDialog> progressDialogRef, PaymentOptionsFragment paymentOptionsFragment) {
        super(1);
        this.progressDialog = progressDialogRef;
        this.fragment = paymentOptionsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        PurchaseResult purchaseResult = (PurchaseResult) obj;
        if (purchaseResult instanceof DefaultInstance) {
            // The processing dialog has an empty title and is shown on the fragment's current
            // activity.
            this.progressDialog.element = ProgressDialog.show(this.fragment.getActivity(), "", AppContainerKt.getAppContainer().appContext.getText(R.string.dlg_processing));
        } else if ((Object) purchaseResult instanceof Error) {
            Dialog dialog = (ProgressDialog) this.progressDialog.element;
            if (dialog != null) {
                // A null reference means no processing dialog was shown, and hiding is skipped.
                dialog.hide();
            }
            this.fragment.finish();
            Toast.makeText(this.fragment.getActivity(), ((Error) (Object) purchaseResult).getMessage(), 0).show();
        } else if (purchaseResult instanceof SuccessResult) {
            Object data = ((SuccessResult) purchaseResult).data;
            if (data instanceof PurchaseAction.Retry) {
                // A Retry payload leads only to a short "nothing to restore" toast before the
                // dialog is hidden and the fragment finishes.
                Toast.makeText(this.fragment.getActivity(), R.string.restore_purchases_nothing_to_restore, 0).show();
            } else if (data instanceof PurchaseAction.OpenAvailableNewspaper) {
                IdleTimeoutActivity activityAsBase = this.fragment.getActivityAsBase();
                if (activityAsBase != null) {
                    IssueMappingsKt.applyOpenAvailable((PurchaseAction.OpenAvailableNewspaper) data, activityAsBase);
                }
            } else if (data instanceof PurchaseAction.DownloadAvailableNewspaper) {
                IdleTimeoutActivity activityAsBase2 = this.fragment.getActivityAsBase();
                if (activityAsBase2 != null) {
                    IssueMappingsKt.applyDownloadAvailable((PurchaseAction.DownloadAvailableNewspaper) data, activityAsBase2);
                }
            }
            Dialog dialog2 = (ProgressDialog) this.progressDialog.element;
            if (dialog2 != null) {
                dialog2.hide();
            }
            // Every success payload, including unrecognised ones, ends by hiding the dialog and
            // finishing the fragment.
            this.fragment.finish();
        }
        return kotlin.Unit.INSTANCE;
    }
}
