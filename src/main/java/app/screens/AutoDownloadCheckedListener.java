package app.screens;

import android.widget.CompoundButton;

import app.access.OrderHelper;
import app.publications3.PublicationViewModel;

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
        if (isChecked) {
            viewModel.updateSubscription(true);
        } else {
            final PublicationViewModel model = viewModel;
            IxnoTorManager.refreshSubscriptions(orderState.cid, false, false, true, orderState.service,
                    new IxnoTorManager.RefreshCallback() {
                        @Override
                        public void onError(String text) {
                            model.message.postValue(text == null ? "" : text);
                        }

                        @Override
                        public void onSuccess() {
                            model.hasError.postValue(Boolean.TRUE);
                        }
                    });
        }
    }
}
