/*
 * Dispatches a click to one of five handlers chosen by $r8$classId, acting on the object in f$0.
 * The handlers send an edit-profile event, finish an activity, leave the payment options, reload
 * bookmarks for the chosen collections or hide a filter popup. Each branch casts f$0 to its own
 * type, so the id and the object must match.
 */
package app.account.details;

import android.view.View;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.view.FilterPopup;

import app.activities.AppActivity;
import app.collections3.CollectionEditDialog;
import app.di.ServiceLocator;
import app.ui.handlers2.PaymentOptionsFragment;
import kotlin.jvm.internal.Intrinsics;

public final class ViewClickListener implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;

    public /* synthetic */ ViewClickListener(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                AccountDetailsFragment this$0 = (AccountDetailsFragment) this.f$0;
                AccountDetailsFragment.Factory factory = AccountDetailsFragment.factory;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.sendEvent(ProfileAction.EditProfileAction.INSTANCE);
                return;
            case 1:
                AppActivity this$02 = (AppActivity) this.f$0;
                AppActivity.Companion companion = AppActivity.companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                this$02.finish();
                return;
            case 2:
                PaymentOptionsFragment this$03 = (PaymentOptionsFragment) this.f$0;
                int i = PaymentOptionsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Navigation happens only when payments are enabled in the app configuration;
                // otherwise the click is ignored.
                if (ServiceLocator.getInstance().getAppConfiguration().payments.enabled) {
                    ServiceLocator.getInstance().getNavigationController().navigate(this$03.getMainRouter(), null);
                    RouterFragment dialogRouter = this$03.getDialogRouter();
                    // The dialog router may be absent; when it is present, it is popped to its
                    // root after navigating.
                    if (dialogRouter != null) {
                        dialogRouter.popToRoot();
                    }
                    return;
                }
                return;
            case 3:
                CollectionEditDialog this$04 = (CollectionEditDialog) this.f$0;
                int i2 = CollectionEditDialog.maxWidth;
                // showProgress() runs before loadBookmarks() is called, so progress is already
                // shown when the load for the selected collections starts.
                this$04.showProgress();
                this$04.loadBookmarks(this$04.getSelectedCollections());
                return;
            default:
                FilterPopup this$05 = (FilterPopup) this.f$0;
                int i3 = FilterPopup.FLAG;
                // Default branch: hides the captured filter popup.
                this$05.setShowPopup(false);
                return;
        }
    }
}
