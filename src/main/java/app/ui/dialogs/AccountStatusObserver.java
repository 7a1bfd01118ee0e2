/*
 * Reacts to each new resource of payment options for a payment options fragment. When the resource
 * carries an empty list, it builds an account-status alert and shows it, then finishes the
 * fragment with code 0. The alert's buttons depend on offline mode, on whether the current service
 * has a registered user, and on the sign-up feature flags. Otherwise it puts the list into the
 * recycler view, building and wiring an adapter on the first load and reusing it afterwards, and
 * then passes the resource to the loading status view. A null resource is ignored, and the result
 * is always Unit.
 */
package app.ui.dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.access.Resource;
import app.callbacks.GiftCampaignFunction;
import app.di.AppContainerKt;
import app.ui.StatusUtils;
import app.ui.handlers.PaymentOptionsAdapter;
import app.ui.handlers.PaymentOptionsAdapterConfig;

import app.session.AppSession;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.view.LoadingStatusView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * A one-argument Kotlin function object holding the fragment it updates, so it can be used
 * wherever a Function1 observer is expected.
 */
public final class AccountStatusObserver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PaymentOptionsFragment fragment;

    public AccountStatusObserver(PaymentOptionsFragment paymentOptionsFragment) {
        super(1);
        this.fragment = paymentOptionsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        // Anything other than a Resource being delivered makes this cast throw ClassCastException.
        Resource resource = (Resource) obj;
        if (resource != null) {
            PaymentOptionsFragment paymentOptionsFragment = this.fragment;
            List list = (List) resource.getData();
            boolean z = false;
            // Only a non-null, empty list counts as empty. A null data list takes the other
            // branch, where it is handed to setItems and showStatus as it is.
            if (list != null && list.isEmpty()) {
                z = true;
            }
            // No payment options available: explain the account status and offer sign-in or sign-up
            if (z) {
                Context requireContext = paymentOptionsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
                String string = paymentOptionsFragment.getString(R.string.smart_edition_name);
                Intrinsics.checkNotNullExpressionValue(string, "getString(...)");
                String string2 = paymentOptionsFragment.getString(R.string.authorization_text);
                Intrinsics.checkNotNullExpressionValue(string2, "getString(...)");
                // The dialog message is the authorization text with the edition name supplied as
                // its single format argument.
                String format = GiftCampaignFunction.format(new Object[]{string}, 1, string2, "format(...)");
                AlertDialog.Builder builder = new AlertDialog.Builder(paymentOptionsFragment.requireActivity(), R.style.Theme_Dravino_Info_Dialog_Alert);
                builder.setTitle(paymentOptionsFragment.getString(R.string.account_status));
                AlertDialog.Builder params = builder;
                params.setMessage(format);
                params.setCancelable(true);
                params.setOnCancelListener(DismissOnCancelListener.instance);
                Service service;
                // Offline mode, or a current service that reports a registered user, gets only a
                // cancel button. A null service falls through to the sign-in and sign-up choice.
                if (AppContainerKt.getAppContainer().getAppConfiguration().appMode.isOfflineMode || ((service = AppSession.getCurrentService()) != null && service.isRegisteredUser())) {
                    builder.setNegativeButton(R.string.btn_cancel, DismissButtonListener.instance);
                } else {
                    boolean z2 = !AppContainerKt.getAppContainer().getAppConfiguration().features.signUpBlocked;
                    boolean z3 = !AppContainerKt.getAppContainer().getAppConfiguration().features.signUpHidden;
                    // z2 (sign-up not blocked) adds the positive sign-in button and z3 (sign-up
                    // not hidden) adds the negative sign-up button. When both are false, a plain
                    // cancel button is used instead, so the dialog always has a closing button.
                    if (z2 || z3) {
                        if (z2) {
                            builder.setPositiveButton(R.string.sing_in, new SignInClickListener(requireContext));
                        }
                        if (z3) {
                            builder.setNegativeButton(R.string.sign_up, new SignUpClickListener(requireContext));
                        }
                    } else {
                        builder.setNegativeButton(R.string.btn_cancel, CancelButtonListener.instance);
                    }
                }
                builder.create().show();
                // The fragment finishes right after the dialog is shown, with result code 0 and no
                // data. The dialog was built on requireActivity rather than on the fragment.
                paymentOptionsFragment.finishWithResult(0, null);
            } else {
                List list2 = (List) resource.getData();
                RecyclerView recyclerView2 = paymentOptionsFragment.recyclerView;
                if (recyclerView2 != null) {
                    PaymentOptionsAdapter paymentOptionsAdapter = null;
                    RecyclerView.Adapter adapter = recyclerView2.getAdapter();
                    if (adapter instanceof PaymentOptionsAdapter) {
                        paymentOptionsAdapter = (PaymentOptionsAdapter) adapter;
                    }
                    // This runs on the first delivery, or whenever the attached adapter is of
                    // another type. A new adapter is built from the current view-model query, or
                    // from an empty query if that is null. One listener serves as both the config
                    // listener and the click handler.
                    if (paymentOptionsAdapter == null) {
                        String value = paymentOptionsFragment.getViewModel().query.getValue();
                        if (value == null) {
                            value = "";
                        }
                        PaymentOptionsAdapterConfig adapterConfig = new PaymentOptionsAdapterConfig(value);
                        PaymentOptionsListener paymentOptionsListener = new PaymentOptionsListener(paymentOptionsFragment);
                        adapterConfig.listener = paymentOptionsListener;
                        adapterConfig.callbacks.clickHandler = paymentOptionsListener;
                        PaymentOptionsAdapter paymentOptionsAdapter2 = new PaymentOptionsAdapter(adapterConfig);
                        paymentOptionsAdapter2.setItems(list2);
                        recyclerView2.setAdapter(paymentOptionsAdapter2);
                    } else {
                        // Later deliveries only replace the items, keeping the existing adapter
                        // and its listener.
                        paymentOptionsAdapter.setItems(list2);
                    }
                }
                LoadingStatusView loadingStatusView2 = paymentOptionsFragment.loadingStatusView;
                if (loadingStatusView2 != null) {
                    // This runs whether or not the recycler view exists, and bundle_empty_result
                    // is passed as the text for the status view.
                    StatusUtils.showStatus(resource, loadingStatusView2, null, paymentOptionsFragment.getString(R.string.bundle_empty_result));
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
