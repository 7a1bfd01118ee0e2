/*
 * Dispatches a dialog click on kind. Kind 0 picks a service name from a pending authorization and
 * registers it, first click only; any other kind stores a storage directory in settings and
 * refreshes its description.
 */
package app.auth;

import android.content.DialogInterface;

import java.io.File;
import java.util.List;

import app.access.Ref;
import settings.SettingsFragment;

public final class FileOrItemClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                Ref confirmedFlag = (Ref) this.target;
                AuthorizationController.AuthorizationHook hook = (AuthorizationController.AuthorizationHook) this.argument;
                if (!((Boolean) confirmedFlag.value).booleanValue()) {
                    confirmedFlag.value = Boolean.TRUE;
                    dialog.dismiss();
                    // The hook must be a PendingAuthorization; any other implementation fails this
                    // cast.
                    PendingAuthorization auth = (PendingAuthorization) hook;
                    AuthorizationController controller = auth.controller;
                    String url = auth.url;
                    String username = auth.username;
                    String password = auth.password;
                    List serviceNames = auth.serviceNames;
                    // which indexes serviceNames, so that list must be in the same order as the
                    // dialog items, or get throws IndexOutOfBoundsException.
                    controller.registerService(url, username, password, (String) serviceNames.get(which));
                }
                return;
            }
            default: {
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                File file = (File) this.argument;
                // The path is stored before the description is refreshed, so the refresh shows the
                // new value.
                settingsFragment.getViewModel().setStoragePath(file);
                settingsFragment.updateStoragePathDescription();
                dialog.dismiss();
            }
        }

    }

    public FileOrItemClickListener(Object target, Object argument, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }
}
