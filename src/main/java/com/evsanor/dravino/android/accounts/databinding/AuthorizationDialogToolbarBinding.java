/*
 * Holds the four child views of the sign-in dialog's toolbar, found under a given root view. bind
 * looks each id up in turn and builds the binding only when all four are found. Otherwise it
 * throws NullPointerException naming the first missing resource.
 */
package com.evsanor.dravino.android.accounts.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.eldoradonewstimes.android.R;

/** Toolbar of the sign-in dialog: title, close, back and skip. */
public final class AuthorizationDialogToolbarBinding implements ViewBinding {
    public final View rootView;
    public final TextView dialogTitle;
    public final ImageView dialogClose;
    public final ImageView dialogBack;
    public final TextView dialogSkip;

    public AuthorizationDialogToolbarBinding(View rootView, TextView dialogTitle, ImageView dialogClose, ImageView dialogBack, TextView dialogSkip) {
        this.rootView = rootView;
        this.dialogTitle = dialogTitle;
        this.dialogClose = dialogClose;
        this.dialogBack = dialogBack;
        this.dialogSkip = dialogSkip;
    }

    @Override
    public View getRoot() {
        // The root is the view passed to bind, not one of its children.
        return rootView;
    }

    public static AuthorizationDialogToolbarBinding bind(View view) {
        // id is reassigned before each lookup so the final throw can name the view that was
        // missing; if dialog_back is absent, id still holds R.id.dialog_back.
        int id = R.id.dialog_title;
        TextView dialogTitle = ViewBindings.findChildViewById(view, id);
        if (dialogTitle != null) {
            id = R.id.dialog_close;
            ImageView dialogClose = ViewBindings.findChildViewById(view, id);
            if (dialogClose != null) {
                id = R.id.dialog_back;
                ImageView dialogBack = ViewBindings.findChildViewById(view, id);
                if (dialogBack != null) {
                    id = R.id.dialog_skip;
                    TextView dialogSkip = ViewBindings.findChildViewById(view, id);
                    if (dialogSkip != null) {
                        return new AuthorizationDialogToolbarBinding(view, dialogTitle, dialogClose, dialogBack, dialogSkip);
                    }
                }
            }
        }
        // getResourceName turns the int id into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
