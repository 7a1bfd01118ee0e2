/*
 * Holds an owner and an argument and reads them differently for each callback. Dismissing a cancel
 * dialog removes a subscription through the fragment's view model. A layout choice dismisses the
 * toolbar banner, switches the toolbar to grid mode, rebuilds its menu for the filter and notifies
 * its listener.
 */
package article.progress;

import app.access.DialogBase;
import app.subscription2.SubscriptionViewModel;
import app.ui.ImageRequest;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsListToolbar;

import filterbuttons.LayoutMode;

import app.menu.StorageItem;

import model.SubscriptionItem;

import kotlin.jvm.internal.Intrinsics;

/**
 * One class serves two callbacks. onDismiss needs an IxnotorFragment owner and a
 * SubscriptionItem argument. onLayoutSelected needs a PublicationsListToolbar and a
 * NewspaperFilter. Any other pairing fails with ClassCastException.
 */
public final class ItemActionHandler implements DialogBase.CancelListener,
        StorageItem.LayoutSelectionListener {
    public final Object owner;
    public final Object argument;

    public ItemActionHandler(Object owner, Object argument) {
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final void onDismiss() {
        IxnotorFragment fragment = (IxnotorFragment) owner;
        SubscriptionItem item = (SubscriptionItem) argument;
        // These checks run after the casts, so a null owner or argument passes the cast and fails
        // here instead.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        SubscriptionViewModel viewModel = fragment.viewModel;
        // viewModel is set only in the fragment's onCreateView; before that, this throws
        // UninitializedPropertyAccessException.
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        viewModel.removeSubscription(item);
    }

    @Override
    public final void onLayoutSelected(int which) {
        PublicationsListToolbar toolbar = (PublicationsListToolbar) owner;
        NewspaperFilter filter = (NewspaperFilter) argument;

        Intrinsics.checkNotNullParameter(toolbar, "this$0");
        Intrinsics.checkNotNullParameter(filter, "$filter");

        ImageRequest toolbarBanner = toolbar.toolbarBanner;
        if (toolbarBanner != null) {
            // Any open toolbar banner is closed before the menu is rebuilt.
            toolbarBanner.dismiss();
        }

        // The which index is not read, so every selection sets Grid mode.
        LayoutMode mode = LayoutMode.Grid;

        // The mode is stored first, then the menu is rebuilt for the same filter, then the
        // optional listener is told; with no listener, only the toolbar changes.
        toolbar.viewMode = mode;
        toolbar.buildMenuItems(filter);
        PublicationsListToolbar.Listener listener = toolbar.getDetailsListener();
        if (listener != null) {
            listener.onViewModeChanged(mode);
        }
    }
}
