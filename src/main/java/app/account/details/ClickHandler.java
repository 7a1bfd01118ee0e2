/*
 * Dispatches a view click to one of nine handlers, selected by the $r8$classId given at
 * construction and acting on the object held in f$0. Each branch casts f$0 to its own type, so a
 * mismatched pair fails only when the view is clicked. The actions cover sign-out, back navigation
 * through a child router, toolbar and header events, and refreshing a view model or an order
 * screen. Other branches move a page slider, toggle a comments thread or clear a storage cache.
 */
package app.account.details;

import android.view.View;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.newspaperview.NewspaperViewNavigationPanel;
import com.evsanor.dravino.android.pageslider.PageSliderView;
import com.evsanor.dravino.android.publications.view.PublicationsHeaderView;
import com.evsanor.dravino.android.reading.nativeflow.comments.CommentsThreadView;
import com.evsanor.dravino.android.ui.OrderAction;
import com.evsanor.dravino.android.ui.PublicationOrderFragment;

import java.util.Objects;

import app.accounts.settings.AccountSettingsFragment;
import app.events.ToolbarItem;
import app.home4.MultipleRssHomeController;
import app.storage.StorageItem;
import app.storage.StorageItemConstants;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    /**
     * Captured receiver of the click; the branch id fixes the runtime type it must have.
     */
    public final /* synthetic */ Object f$0;

    public /* synthetic */ ClickHandler(Object obj, int i) {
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
                this$0.sendEvent(ProfileAction.SignOutAction.INSTANCE);
                return;
            case 1:
                AccountSettingsFragment this$02 = (AccountSettingsFragment) this.f$0;
                AccountSettingsFragment.Companion companion = AccountSettingsFragment.companion;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // childRouter may be null; the click is then ignored rather than failing.
                RouterFragment routerFragment = this$02.childRouter;
                if (routerFragment != null) {
                    routerFragment.handleBack();
                    return;
                }
                return;
            case 2:
                NewspaperViewNavigationPanel this$03 = (NewspaperViewNavigationPanel) this.f$0;
                int i = NewspaperViewNavigationPanel.screenWidth;
                // Uses Objects.requireNonNull instead of the Kotlin check, with the same fail-fast
                // effect on a null target.
                Objects.requireNonNull(this$03);
                this$03.postActionEvent(ToolbarItem.ReaderToolbarButton.More);
                return;
            case 3:
                MultipleRssHomeController this$04 = (MultipleRssHomeController) this.f$0;
                MultipleRssHomeController.Companion companion2 = MultipleRssHomeController.companion;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                this$04.getViewModel().refresh();
                return;
            case 4:
                PageSliderView this$05 = (PageSliderView) this.f$0;
                int i2 = PageSliderView.NO_OFFSET;
                // The argument is fixed at true, so this listener always makes the same
                // moveSection call.
                this$05.moveSection(true);
                return;
            case 5:
                PublicationsHeaderView this$06 = (PublicationsHeaderView) this.f$0;
                int i3 = PublicationsHeaderView.initialValue;
                Intrinsics.checkNotNullParameter(this$06, "this$0");
                PublicationsHeaderView.HeaderActionListener headerActionListener = this$06.listener;
                // With no header listener attached, the see-all click is dropped.
                if (headerActionListener != null) {
                    headerActionListener.onSeeAllClick();
                    return;
                }
                return;
            case 6:
                CommentsThreadView this$07 = (CommentsThreadView) this.f$0;
                int i4 = CommentsThreadView.flag;
                // When isExpanded() is true, the presenter reloads the thread; otherwise
                // collapse() is called.
                if (this$07.isExpanded()) {
                    this$07.presenter.reload();
                    return;
                } else {
                    this$07.collapse();
                    return;
                }
            case 7:
                PublicationOrderFragment this$08 = (PublicationOrderFragment) this.f$0;
                int i5 = PublicationOrderFragment.NO_FLAGS;
                Intrinsics.checkNotNullParameter(this$08, "this$0");
                // Sends the shared Refresh singleton to the fragment's action dispatcher.
                this$08.dispatchAction(OrderAction.Refresh.INSTANCE);
                return;
            default:
                StorageItem this$09 = (StorageItem) this.f$0;
                int i6 = StorageItemConstants.FLAG;
                // No null check precedes this step, unlike most branches, so a null f$0 throws a
                // NullPointerException here.
                this$09.cache.clear();
                return;
        }
    }
}
