/*
 * Click listener whose mode picks both the target's type and the action. Mode 0 asks for
 * notification permission from the push request fragment. Mode 1 expands or collapses the email
 * promo block of a CreateAccountView with an arrow animation. Mode 2 dismisses the
 * CopyArticleDialog that owns an article holder, and any other mode resets a SearchView and tells
 * its listener.
 */
package app.authorization.collect;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;

import com.evsanor.dravino.android.accounts.registration.view.CreateAccountView;
import com.evsanor.dravino.android.reading.nativeflow.dialog.CopyArticleDialog;
import com.evsanor.dravino.android.reading.nativeflow.dialog.CopyArticleView;
import com.evsanor.dravino.android.view.SearchView;
import kotlin.jvm.internal.Intrinsics;
import permissions.PermissionHelper;
import z6.OwnerReference;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Cast to the type the mode expects, so a mismatch throws ClassCastException on click.
     */
    public final Object target;
    public final int mode;

    public ActionClickListener(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                PushNotificationsRequestFragment pushNotificationsRequestFragment = (PushNotificationsRequestFragment) this.target;
                PushNotificationsRequestFragment.Companion companion = PushNotificationsRequestFragment.Companion;
                Intrinsics.checkNotNullParameter(pushNotificationsRequestFragment, "this$0");
                PermissionHelper permissionHelper = pushNotificationsRequestFragment.permissionHelper;
                // permissionHelper is set in the fragment's onAttach, so a click before that
                // throws UninitializedPropertyAccessException.
                if (permissionHelper != null) {
                    // requireActivity throws IllegalStateException if the fragment is no longer
                    // attached.
                    permissionHelper.requestNotificationPermission(pushNotificationsRequestFragment.requireActivity());
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("permissionHelper");
                    throw null;
                }
            case 1:
                CreateAccountView createAccountView = (CreateAccountView) this.target;
                int i = CreateAccountView.FLAGS;
                Intrinsics.checkNotNullParameter(createAccountView, "this$0");
                View view2 = createAccountView.emailPromoContainer;
                if (view2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("emailPromoContainer");
                    throw null;
                }
                // 8 is View.GONE and 0 is View.VISIBLE. A hidden container is shown while the
                // arrow turns from 0 to 180 degrees; a shown one is hidden and the arrow turns
                // back. Each turn takes 200 ms.
                boolean z = view2.getVisibility() == 8;
                View view3 = createAccountView.emailPromoContainer;
                if (view3 != null) {
                    view3.setVisibility(z ? 0 : 8);
                    ImageView imageView = createAccountView.arrow;
                    if (imageView != null) {
                        ObjectAnimator.ofFloat(imageView, "rotation", new float[]{z ? 0.0f : 180.0f, z ? 180.0f : 0.0f}).setDuration(200).start();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("arrow");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("emailPromoContainer");
                    throw null;
                }
            case 2:
                CopyArticleView.ArticleHolder articleHolder = (CopyArticleView.ArticleHolder) this.target;
                int i2 = CopyArticleView.FLAGS;
                // The holder's owner is the dialog, and the cast through OwnerReference reaches it
                // so that the click can close it.
                Dialog dialog = (CopyArticleDialog) ((OwnerReference) articleHolder).owner;
                int i4 = CopyArticleDialog.FLAGS;
                Intrinsics.checkNotNullParameter(dialog, "this$0");
                dialog.dismiss();
                return;
            default:
                SearchView searchView = (SearchView) this.target;
                int i3 = SearchView.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(searchView, "this$0");
                // Focus is cleared and the text emptied before onCloseClicked, so the listener
                // sees an empty field; with no listener the reset still happens.
                searchView.clearSearchFocus(true);
                searchView.getSearchEditText().setText("");
                SearchView.SearchListener searchListener = searchView.getListener();
                if (searchListener != null) {
                    searchListener.onCloseClicked();
                    return;
                }
                return;
        }
    }
}
