/*
 * Sends each purchase action emitted for a payment options fragment to the matching UI step. The
 * steps are: finishing with a result code, opening the sign-up, sign-in or confirmation screen,
 * opening or downloading an issue through the base activity, starting an order through a lazily
 * created reader navigator, picking a service, or showing a network error dialog. Steps that need
 * the activity, router or fragment manager quietly skip when it is null. The dialog branches skip
 * while the fragment is finishing. Unmatched actions and screens do nothing, and the result is
 * always Unit.
 */
package app.ui.dialogs;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import device.DeviceUtils;

import com.evsanor.dravino.android.core.RouterFragment;

import java.util.Objects;

import app.dialogs.NetworkErrorDialog;
import app.dialog.ServicePicker;
import app.books.open.IssueOpenController;
import app.di.AppContainerKt;
import app.handlers2.IdleTimeoutActivity;
import app.premium.IssueMappingsKt;
import app.premium.PurchaseAction;
import navigation.PageController;
import payment.PaymentConfirmationListener;
import kotlin.jvm.internal.Intrinsics;

public final class NavigationEventHandler extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final PaymentOptionsFragment fragment;

    public NavigationEventHandler(PaymentOptionsFragment paymentOptionsFragment) {
        super(1);
        this.fragment = paymentOptionsFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        PurchaseAction purchaseAction = (PurchaseAction) obj;
        PaymentOptionsFragment paymentOptionsFragment = this.fragment;
        // A handler built with a null fragment throws NullPointerException here, before any action
        // is looked at.
        Objects.requireNonNull(paymentOptionsFragment);
        IssueOpenController issueOpenController = null;
        if (purchaseAction instanceof PurchaseAction.Finish) {
            paymentOptionsFragment.finishWithResult(((PurchaseAction.Finish) purchaseAction).code, null);
        } else if (purchaseAction instanceof PurchaseAction.OpenPaymentConfirmation) {
            PurchaseAction.OpenPaymentConfirmation openPaymentConfirmation = (PurchaseAction.OpenPaymentConfirmation) purchaseAction;
            paymentOptionsFragment.getDialogRouter();
            Intrinsics.checkNotNullParameter(openPaymentConfirmation, "<this>");
        } else if (purchaseAction instanceof PurchaseAction.OpenScreen) {
            PurchaseAction.OpenScreen openScreen = (PurchaseAction.OpenScreen) purchaseAction;
            // Switching on a null screen value would throw NullPointerException.
            switch (openScreen.screen) {
                case RegisterAccount:
                    // Sign-up and sign-in receive the action's own arguments and request code
                    // unchanged.
                    AppContainerKt.getAppContainer().getNavigationController().startSignUpFlow(paymentOptionsFragment.getDialogRouter(), openScreen.args, openScreen.requestCode);
                    break;
                case AuthorizeAccount:
                    AppContainerKt.getAppContainer().getNavigationController().startSignInFlow(paymentOptionsFragment.getDialogRouter(), openScreen.args, openScreen.requestCode);
                    break;
                case Confirmation:
                    {
                        PageController navigationController = AppContainerKt.getAppContainer().getNavigationController();
                        RouterFragment dialogRouter = paymentOptionsFragment.getDialogRouter();
                        Bundle args = openScreen.args;
                        int requestCode = openScreen.requestCode;
                        Objects.requireNonNull(navigationController);
                        // A request code of -1 leaves the arguments untouched. Any other code is
                        // stored under requestForResult, and a bundle is created if the action
                        // carried none. For example, code 7 with null args yields a new bundle
                        // holding requestForResult=7.
                        if (requestCode != -1) {
                            if (args == null) {
                                args = new Bundle();
                            }
                            args.putInt("requestForResult", requestCode);
                        }
                        navigation.ViewScreen confirmationFragment = navigationController.fragmentFactory.createDetailsPresenter(args);
                        // Shown as a dialog on tablets, pushed onto the router otherwise
                        if (DeviceUtils.isTablet()) {
                            if (dialogRouter != null) {
                                FragmentManager childFragmentManager = dialogRouter.getChildFragmentManager();
                                // Without a child fragment manager the confirmation is not shown
                                // at all.
                                if (childFragmentManager == null) {
                                    break;
                                }
                                confirmationFragment.show(childFragmentManager, "PremiumConfirmationFragment");
                            }
                            break;
                        }
                        if (dialogRouter != null) {
                            // Pushes the confirmation screen onto the router, with the call's
                            // remaining options left at their defaults.
                            RouterFragment.openFragment$default(dialogRouter, confirmationFragment, null, null, 6, null);
                        }
                        break;
                    }
                default:
                    break;
            }
        } else if (purchaseAction instanceof PurchaseAction.OpenAvailableNewspaper) {
            // Both issue actions need the fragment's activity as the base activity type; when it
            // is absent the action is dropped.
            IdleTimeoutActivity activityAsBase = paymentOptionsFragment.getActivityAsBase();
            if (activityAsBase != null) {
                IssueMappingsKt.applyOpenAvailable((PurchaseAction.OpenAvailableNewspaper) purchaseAction, activityAsBase);
            }
        } else if (purchaseAction instanceof PurchaseAction.DownloadAvailableNewspaper) {
            IdleTimeoutActivity activityAsBase2 = paymentOptionsFragment.getActivityAsBase();
            if (activityAsBase2 != null) {
                IssueMappingsKt.applyDownloadAvailable((PurchaseAction.DownloadAvailableNewspaper) purchaseAction, activityAsBase2);
            }
        } else if (purchaseAction instanceof PurchaseAction.StartOrder) {
            PurchaseAction.StartOrder startOrder = (PurchaseAction.StartOrder) purchaseAction;
            IdleTimeoutActivity activityAsBase3 = paymentOptionsFragment.getActivityAsBase();
            if (activityAsBase3 != null) {
                // The reader navigator is created at most once per fragment and kept in
                // interactor, so later orders reuse it.
                if (paymentOptionsFragment.interactor == null) {
                    paymentOptionsFragment.interactor = AppContainerKt.getAppContainer().createReaderNavigator(activityAsBase3);
                }
                IssueOpenController interactor = paymentOptionsFragment.interactor;
                if (interactor != null) {
                    // Each order sets a new secondary callback bound to this order and fragment,
                    // so a later order replaces the earlier order's listener.
                    interactor.secondaryCallback = new PaymentConfirmationListener(startOrder, paymentOptionsFragment);
                    issueOpenController = interactor;
                }
                if (issueOpenController != null) {
                    IssueMappingsKt.applyOrderDetails(startOrder, issueOpenController);
                }
            }
        } else if (purchaseAction instanceof PurchaseAction.SelectService) {
            PurchaseAction.SelectService selectService = (PurchaseAction.SelectService) purchaseAction;
            // While the fragment is finishing, no picker or error dialog is shown.
            if (!paymentOptionsFragment.isFinishing()) {
                androidx.fragment.app.FragmentActivity requireActivity = paymentOptionsFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
                // The picker lists all services carried by the action, and the choice goes to a
                // callback bound to that same action.
                ServicePicker.showServicePicker(requireActivity, selectService.allServices, new ServiceCallback(selectService));
            }
        } else if (purchaseAction instanceof PurchaseAction.ShowNetworkError) {
            PurchaseAction.ShowNetworkError showNetworkError = (PurchaseAction.ShowNetworkError) purchaseAction;
            if (!paymentOptionsFragment.isFinishing()) {
                androidx.fragment.app.FragmentActivity requireActivity2 = paymentOptionsFragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(requireActivity2, "requireActivity(...)");
                // Retry is bound to both the fragment and the failed action, while dismissal is
                // bound only to the fragment.
                NetworkErrorDialog.show(requireActivity2, new RetryAction(paymentOptionsFragment, showNetworkError), new DismissAction(paymentOptionsFragment));
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
