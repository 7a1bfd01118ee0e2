/*
 * Click listener for the sign-in button of the account-status dialog. It dismisses the dialog,
 * then asks the app's navigation controller to open sign-in for the stored context, leaving its
 * other options at their defaults.
 */
package app.ui.dialogs;

import android.content.Context;
import android.content.DialogInterface;

import app.di.AppContainerKt;

import navigation.PageController;

import kotlin.jvm.internal.Intrinsics;

public final class SignInClickListener implements DialogInterface.OnClickListener {
    public final Context context;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Context context2 = this.context;
        // A listener built with a null context throws here, before the dialog is dismissed.
        Intrinsics.checkNotNullParameter(context2, "$context");
        dialogInterface.dismiss();
        PageController navigationController = AppContainerKt.getAppContainer().getNavigationController();
        Intrinsics.checkNotNullExpressionValue(navigationController, "getNavigationController(...)");
        PageController.openSignIn$default(navigationController, context2, false, false, null, 14, null);
    }

    public SignInClickListener(Context context2) {
        this.context = context2;
    }
}
