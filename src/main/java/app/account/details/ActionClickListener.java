/*
 * Routes a view click to one of eight actions, chosen by the $r8$classId given to the constructor
 * and applied to the object held in f$0. Each branch casts f$0 to the type that branch expects, so
 * the id and the object must be paired when the listener is built. A mismatched pair fails with a
 * ClassCastException only when the view is clicked. Depending on the branch, a click sends a
 * profile event, navigates, calls an optional callback, deletes or downloads something, or
 * forwards the click to a switch.
 */
package app.account.details;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.publications.view.PublicationsListToolbar;
import com.evsanor.dravino.android.ui.PublicationOrderFragment;

import about.AboutFragment;
import app.callbacks.DeleteCallback;
import app.collections3.CollectionEditDialog;
import app.di.ServiceLocator;
import app.ui.handlers2.PaymentOptionsFragment;
import app.publications.ui.PublicationsHolder;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Branch selector: 0 to 6 pick the named cases, and any other value falls to the default
     * branch, which treats f$0 as a SwitchCompat.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * Captured target of the click; its runtime type must match the branch chosen by $r8$classId.
     */
    public final /* synthetic */ Object f$0;

    public /* synthetic */ ActionClickListener(Object obj, int i) {
        this.$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.$r8$classId) {
            case 0:
                AccountDetailsFragment this$0 = (AccountDetailsFragment) this.f$0;
                AccountDetailsFragment.Factory factory = AccountDetailsFragment.factory;
                // Fails fast if the captured fragment is null, before any event is sent.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.sendEvent(ProfileAction.ChangePasswordAction.INSTANCE);
                return;
            case 1:
                PaymentOptionsFragment this$02 = (PaymentOptionsFragment) this.f$0;
                int i = PaymentOptionsFragment.DEFAULT_FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Navigates to the fragment's main router with a null second argument, then calls
                // finish() on the fragment.
                ServiceLocator.getInstance().getNavigationController().navigate(this$02.getMainRouter(), null);
                this$02.finish();
                return;
            case 2:
                PublicationsHolder this$03 = (PublicationsHolder) this.f$0;
                int i2 = PublicationsHolder.Constants.FLAG;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // The listener field may be unset; in that case the click is dropped without
                // error.
                PublicationsHolder.Listener listener = this$03.listener;
                if (listener != null) {
                    listener.onAction();
                    return;
                }
                return;
            case 3:
                PublicationsListToolbar this$04 = (PublicationsListToolbar) this.f$0;
                int i3 = PublicationsListToolbar.defaultFlag;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                // Same optional pattern: with no back callback set, the click does nothing.
                Function0<Unit> onBackClick = this$04.onBackClick;
                if (onBackClick != null) {
                    onBackClick.invoke();
                    return;
                }
                return;
            case 4:
                CollectionEditDialog this$05 = (CollectionEditDialog) this.f$0;
                // Deletes the collection held in selectedCollection and reports back through a
                // DeleteCallback built on this dialog with id 5; the last argument is false, and
                // no null check on the dialog comes first.
                this$05.deleteCollection(this$05.selectedCollection, new DeleteCallback(this$05, 5), false);
                return;
            case 5:
                PublicationOrderFragment this$06 = (PublicationOrderFragment) this.f$0;
                int i4 = PublicationOrderFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                // Starts a download with the fixed arguments 0, true and false, so every click
                // makes the same call.
                this$06.downloadIssue(0, true, false);
                return;
            case 6:
                AboutFragment this$07 = (AboutFragment) this.f$0;
                AboutFragment.Companion companion = AboutFragment.companion;
                Intrinsics.checkNotNullParameter(this$07, "this$0");
                RouterFragment routerFragment = this$07.getRouterFragment();
                // getRouterFragment() can return null, in which case back handling is skipped.
                if (routerFragment != null) {
                    routerFragment.handleBack();
                    return;
                }
                return;
            default:
                ((SwitchCompat) this.f$0).performClick();
                return;
        }
    }
}
