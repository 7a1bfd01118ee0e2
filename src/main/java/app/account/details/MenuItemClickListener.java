/*
 * Handles a popup menu choice for a linked sign-in provider on the account details screen, turning
 * menu item ids into profile events that carry the provider's id.
 */
package app.account.details;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.externalauth.AuthProvider;
import kotlin.jvm.internal.Intrinsics;

public final class MenuItemClickListener implements PopupMenu.OnMenuItemClickListener {
    public final /* synthetic */ AccountDetailsFragment f$0;
    public final /* synthetic */ AuthProvider f$1;

    public /* synthetic */ MenuItemClickListener(AccountDetailsFragment accountDetailsFragment, AuthProvider authProvider) {
        this.f$0 = accountDetailsFragment;
        this.f$1 = authProvider;
    }

    @Override // android.widget.PopupMenu.OnMenuItemClickListener
    public final boolean onMenuItemClick(MenuItem menuItem) {
        AccountDetailsFragment this$0 = this.f$0;
        AuthProvider provider = this.f$1;
        AccountDetailsFragment.Factory factory = AccountDetailsFragment.factory;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(provider, "$provider");
        int itemId = menuItem.getItemId();
        // Item id 1 sends an unlink event, id 2 sends a manage-subscription event, and any other
        // id does nothing. Every path returns true, so the click always counts as handled.
        if (itemId == 1) {
            this$0.sendEvent(new ProfileAction.UnlinkAccountAction(provider.getId()));
            return true;
        } else if (itemId != 2) {
            return true;
        } else {
            this$0.sendEvent(new ProfileAction.ManageSubscriptionAction(provider.getId()));
            return true;
        }
    }
}
