package app.accounts.settings;

import android.content.DialogInterface;

import com.evsanor.dravino.android.core.RouterFragment;

import app.di.AppContainer;

/**
 * The "open map" button of a dialog: it closes the dialog and lets the navigation controller
 * open the map in the given router fragment. kind tells the call sites apart.
 */
public final class OpenMapClickListener implements DialogInterface.OnClickListener {
    public final RouterFragment routerFragment;
    public final int kind;

    public OpenMapClickListener(RouterFragment routerFragment, int kind) {
        this.routerFragment = routerFragment;
        this.kind = kind;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        AppContainer.getExistingInstance().getNavigationController().navigate(this.routerFragment, null);
    }
}
