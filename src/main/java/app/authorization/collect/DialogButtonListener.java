/*
 * Supplies shared dialog button listeners, and every branch dismisses the dialog. which only
 * decides whether a screen's companion is read before the dismissal.
 */
package app.authorization.collect;

import android.content.DialogInterface;

import app.publications.PublicationsHubFragment;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    /**
     * One shared instance per which value. The button index passed to onClick is ignored, so any
     * button dismisses the dialog.
     */
    public static final DialogButtonListener AUTHORIZATION = new DialogButtonListener(0);
    public static final DialogButtonListener DISMISS = new DialogButtonListener(1);
    public static final DialogButtonListener PUBLICATIONS = new DialogButtonListener(2);
    /** The sign-in screen's instance, under the name the Kotlin collectors read it by. */
    public static final DialogButtonListener INSTANCE = AUTHORIZATION;
    /**
     * Values other than 0 and 1 take the publications branch.
     */
    public final int which;

    public DialogButtonListener(int i) {
        this.which = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (which) {
            case 0:
                AuthorizationFragment.Companion companion = AuthorizationFragment.companion;
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            default:
                PublicationsHubFragment.Companion companion2 = PublicationsHubFragment.Companion;
                dialogInterface.dismiss();
                return;
        }
    }
}
