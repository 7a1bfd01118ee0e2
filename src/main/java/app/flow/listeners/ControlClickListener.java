/*
 * A single listener class serves five unrelated click actions; each instance is bound to one
 * action by the caseId fixed at construction. onClick casts target to the type that belongs to its
 * case and calls into it. A target that does not match its caseId therefore fails with a
 * ClassCastException only when the view is clicked, not when the listener is created.
 */
package app.flow.listeners;

import android.os.Bundle;
import android.view.View;

import app.analytics3.AnalyticsTracker;
import app.controllers.BackNavigationController;
import app.ui.BookPurchasePopup;
import app.events.ToolbarItem;
import app.overlay.OverlayPopup;
import app.publications.PublicationsHubFragment;
import app.publications.ui.HubBannerAdapter;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.flow.base.FlowFragment;

/**
 * caseId chooses the action, and target must match the cast for that case. 0 is FlowFragment page
 * slider, 1 HubBannerAdapter, 2 PublicationsHubFragment, 3 BackNavigationController, 4
 * OverlayPopup, and any other value BookPurchasePopup.
 */
public final class ControlClickListener implements View.OnClickListener {
    public final int caseId;
    public final Object target;

    public ControlClickListener(Object obj, int i) {
        this.caseId = i;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.caseId;
        // The non-zero cases are tested first and each one returns. Only caseId 0 reaches the page
        // slider code after this block.
        if (i != 0) {
            if (i == 1) {
                HubBannerAdapter hubBannerAdapter = (HubBannerAdapter) this.target;
                // The offer response is tracked before the listener check, so it is recorded even
                // when no banner listener is attached.
                hubBannerAdapter.settings.trackOfferResponse(AnalyticsTracker.PromoType.Books, AnalyticsTracker.OfferAction.Proceed, AnalyticsTracker.HomeTab.Publications);
                HubBannerAdapter.BannerListener bannerListener = hubBannerAdapter.listener;
                if (bannerListener == null) {
                    return;
                }
                bannerListener.onDismissed();
                return;
            } else if (i == 2) {
                PublicationsHubFragment publicationsHubFragment = (PublicationsHubFragment) this.target;
                PublicationsHubFragment.Companion companion = PublicationsHubFragment.Companion;
                // The bundle opens the publications dialog in edit mode. The hub fragment's dialog
                // router and 41001 go to openDialog, and the hub fragment is set as the custom
                // target controller of the dialog that comes back.
                Bundle bundle = new Bundle();
                bundle.putString("MODE_KEY", "MODE_EDIT_PUBLICATIONS");
                publicationsHubFragment.getPageController().openDialog(publicationsHubFragment.getDialogRouter(), bundle, 41001).setCustomTargetController(publicationsHubFragment);
                return;
            } else if (i == 3) {
                BackNavigationController backNavigationController = (BackNavigationController) this.target;
                BackNavigationController.Companion companion = BackNavigationController.Companion;
                // Back is handled only when the controller has a router fragment; without one, the
                // click does nothing.
                RouterFragment routerFragment = backNavigationController.getRouterFragment();
                if (routerFragment == null) {
                    return;
                }
                routerFragment.handleBack();
                return;
            } else if (i == 4) {
                ((OverlayPopup) this.target).dialog.dismiss();
                return;
            } else {
                // The purchase listener, if set, is notified first, and the popup is dismissed
                // whether or not a listener exists.
                BookPurchasePopup actionDialog = (BookPurchasePopup) this.target;
                BookPurchasePopup.PurchaseListener listener = actionDialog.callback;
                if (listener != null) {
                    listener.onPurchase();
                }
                actionDialog.dismiss();
                return;
            }
        }
        FlowFragment flowFragment = (FlowFragment) this.target;
        int i2 = FlowFragment.DEFAULT_INT;
        // caseId 0 triggers the PageSlider toolbar action on the fragment.
        FlowFragment.performToolbarAction$default(flowFragment, ToolbarItem.ReaderToolbarButton.PageSlider, null, 2, null);
    }
}
