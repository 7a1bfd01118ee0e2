/*
 * Shared dialog click listeners, one per action code from 0 to 4, offered as five static instances
 * so callers need not create their own. Every branch of onClick dismisses the dialog, and codes 4
 * and above take the default branch.
 */
package app.handlers2;

import android.content.DialogInterface;

import dialogs.InfoDialog;
import settings.SettingsFragment;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    public static final DismissClickListener DISMISS_LIBRARY = new DismissClickListener(0);
    public static final DismissClickListener DISMISS_PLAIN = new DismissClickListener(1);
    public static final DismissClickListener DISMISS_ARTICLE = new DismissClickListener(2);
    public static final DismissClickListener DISMISS_SIMPLE = new DismissClickListener(3);
    public static final DismissClickListener DISMISS_DEFAULT = new DismissClickListener(4);

    /**
     * Fixed at construction; picks the branch taken in onClick.
     */
    public final int action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0: {
                Class lastActivityClass = IdleTimeoutActivity.lastActivityClass;
                dialog.dismiss();
                return;
            }
            case 1: {
                dialog.dismiss();
                return;
            }
            case 2: {
                InfoDialog.Companion companion = InfoDialog.Companion;
                dialog.dismiss();
                return;
            }
            case 3: {
                dialog.dismiss();
                return;
            }
            default: {
                SettingsFragment.Factory factory = SettingsFragment.Companion;
                dialog.dismiss();
                return;
            }
        }
    }

    public DismissClickListener(int action) {
        this.action = action;
    }

}
