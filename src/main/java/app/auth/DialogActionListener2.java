/*
 * Dispatches a dialog button click on kind. Kind 0 dismisses and fires the authorization
 * controller's optional action listener; any other kind stores the chosen back-issue retention and
 * updates its settings row text.
 */
package app.auth;

import android.content.DialogInterface;

import com.evsanor.eldoradonewstimes.android.R;

import app.access.DialogBase;
import databinding.FragmentSettinsAllBinding;
import settings.SettingsFragment;

public final class DialogActionListener2 implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.kind) {
            case 0 :
                AuthorizationController authorizationController = (AuthorizationController) this.target;
                dialog.dismiss();
                DialogBase.ActionListener actionListener = authorizationController.actionListener;
                // No listener set means the click only dismisses.
                if (actionListener != null) {
                    actionListener.onAction();
                }
                return;
            default:
                SettingsFragment settingsFragment = (SettingsFragment) this.target;
                // Item 0 means -1; item n maps to backIssueOptions[n-1]. For example, with options
                // [3, 5], which == 2 gives 5.
                int intValue = which == 0 ? -1 : ((Number) settingsFragment.getViewModel().backIssueOptions.get(which - 1)).intValue();
                settingsFragment.getViewModel().cleanupSettings.setKeepBackIssues(intValue);
                // Any value below 1, including -1, shows the never text; otherwise the count is
                // formatted into the keep text.
                String string = intValue < 1 ? settingsFragment.getString(R.string.cleanup_never) : settingsFragment.getString(R.string.keep_back_issues, Integer.valueOf(intValue));
                ((FragmentSettinsAllBinding) settingsFragment.getBinding()).sectionGeneral.itemRemoveIssues.setDescription(string);
                dialog.dismiss();
                return;
        }
    }

    public DialogActionListener2(Object target, int kind) {
        super();
        this.kind = kind;
        this.target = target;
    }
}
