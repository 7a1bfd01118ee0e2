package app.screens;

import android.widget.CompoundButton;

import app.access.OrderHelper;
import app.publications3.LoadCallback;
import app.publications3.PublicationViewModel;

import java.util.List;

import kotlin.jvm.internal.Ref;

import lanlerix.IxnoTorManager;

/**
 * The auto-download switch of a publication: turning it on orders automatic delivery of new
 * issues for the selected service, turning it off cancels that order. Changes made by the
 * holder itself (while suppress is raised) are ignored.
 */
public final class AutoDownloadCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final Ref.BooleanRef suppress;
    public final PublicationViewModel viewModel;

    public AutoDownloadCheckedListener(Ref.BooleanRef suppress, PublicationViewModel viewModel) {
        this.suppress = suppress;
        this.viewModel = viewModel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        if (suppress.element) {
            return;
        }
        OrderHelper.OrderState orderState = viewModel.selectionState;
        // Nothing is selected yet, so there is no order to change.
        if (orderState == null) {
            return;
        }
        // On orders automatic delivery of new issues, off cancels it. LoadCallback ends the loading
        // state, puts the switch back on failure and, once a title with supplements is ordered,
        // asks whether to include them (isDownloadAvailable, AutoDownloadDialogHandler).
        viewModel.isLoading.setValue(Boolean.TRUE);
        List<?> supplements = viewModel.supplements.getValue();
        IxnoTorManager.refreshSubscriptions(orderState.cid, false, isChecked, false, orderState.service,
                new LoadCallback(viewModel, isChecked, supplements != null && !supplements.isEmpty(), orderState));
    }
}
