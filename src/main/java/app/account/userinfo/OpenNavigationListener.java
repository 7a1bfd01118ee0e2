/*
 * Listener for the "forgot password" button that ErrorDialogPresenter adds when an e-mail is
 * already in use. It opens the sign-in page through the app's PageController, using the presenter
 * view's context.
 */
package app.account.userinfo;

import app.di.AppContainer;

import android.content.DialogInterface;

import navigation.PageController;

import kotlin.jvm.internal.Intrinsics;

public final class OpenNavigationListener implements DialogInterface.OnClickListener {
    public final ErrorDialogPresenter owner;

    public OpenNavigationListener(ErrorDialogPresenter owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        BaseUserInfoPresenter presenter = this.owner;
        Intrinsics.checkNotNullParameter(presenter, "this$0");
        PageController navigationController = AppContainer.getExistingInstance().getNavigationController();
        Intrinsics.checkNotNullExpressionValue(navigationController, "getNavigationController(...)");
        // The remaining arguments are passed exactly as given: false, false, null, 14 and null.
        PageController.openSignIn(navigationController, presenter.view.getContext(), false, false, null, 14, null);
    }
}
