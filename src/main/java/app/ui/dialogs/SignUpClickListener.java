/*
 * Click listener for the sign-up button of the account-status dialog. It starts the sign-up flow
 * on the router found for the stored context, with the discount promo code flag off and request
 * code -1. It dismisses the dialog only after the flow has been started.
 */
package app.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import app.di.AppContainerKt;

import navigation.PageController;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context2 = this.context;
        Intrinsics.checkNotNullParameter(context2, "$context");
        PageController navigationController = AppContainerKt.getAppContainer().getNavigationController();
        Objects.requireNonNull(navigationController);
        Bundle bundle = new Bundle();
        bundle.putBoolean("apply_discount_promocode", false);
        navigationController.startSignUpFlow(PageController.Companion.findRouter(context2), bundle, -1);
        dialogInterface.dismiss();
    }

    public SignUpClickListener(Context context2) {
        this.context = context2;
    }
}
