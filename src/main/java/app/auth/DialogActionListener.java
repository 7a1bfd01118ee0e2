/*
 * Shared dialog click listener whose fixed action code decides both how the untyped target is cast
 * and what the click does. The cases cover an authorization request, a hotspot action, a migration
 * dialog, a cache prompt, a generic callback and a settings choice. The code that creates the
 * listener pairs the code with the target type, and that pairing is not checked here.
 */
package app.auth;

import android.content.DialogInterface;

import com.evsanor.dravino.android.oem.Main;

import app.di.AppContainer;

import app.home3.MoreFragment;

import hotspot.HotspotManager;

import settings.SettingsFragment;

import databinding.FragmentSettinsAllBinding;

public final class DialogActionListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public DialogActionListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(this.action) {
            case 0:
                AuthorizationController controller = (AuthorizationController)this.target;

                dialog.cancel();
                controller.disposeRequest();
                break;
            // Unlike the other cases, this one leaves the dialog open.
            case 1:
                ((HotspotManager)this.target).runPendingAction();
                break;
            case 2:
                Main main = (Main)this.target;

                dialog.dismiss();
                // Clears the reference Main keeps to this dialog after dismissing it.
                main.migrationDialog = null;
                break;
            case 3:
                MoreFragment moreFragment = (MoreFragment)this.target;

                // Caching is turned off even when the fragment is finishing and the dismiss is
                // skipped.
                AppContainer.getExistingInstance().cacheHelper.setEnabled(false);
                if (!moreFragment.isFinishing()) {
                    dialog.dismiss();
                }
                break;
            case 4:
                kotlin.jvm.functions.Function2 function = (kotlin.jvm.functions.Function2)this.target;

                // Passes the dialog and the clicked button index unchanged to the wrapped
                // two-argument function.
                function.invoke(dialog, which);
                break;
            default:
                SettingsFragment settingsFragment = (SettingsFragment)this.target;
                // In a list dialog, which is the chosen item index; it is stored as the font-size
                // selection, and the start-screen row's description is then refreshed from the
                // resulting title resource.
                settingsFragment.getViewModel().fontSize.select(which);
                ((FragmentSettinsAllBinding) settingsFragment.getBinding()).sectionGeneral.itemStartScreen.setDescription(
                        settingsFragment.getString(settingsFragment.getViewModel().fontSizeTitleRes()));
                dialog.dismiss();
        }
    }
}
