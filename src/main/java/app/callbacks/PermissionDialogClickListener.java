/*
 * Handles a dialog button press, with the kind given at construction choosing the target type.
 * Kind 0 navigates to the main router with empty text, then cancels the dialog and finishes a
 * GiftedIssueCampaignFragment. Kind 1 opens the system details settings screen for this app's
 * package. Kind 2 dismisses Main's migration dialog and opens an activity. Any other kind passes
 * the dialog and button to a Kotlin Function2.
 */
package app.callbacks;

import app.di.AppContainer;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.evsanor.dravino.android.oem.Main;

import kotlin.jvm.functions.Function2;

import navigation.PageController;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener{
    public final Object target;
    public final int kind;
    public PermissionDialogClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (kind) {
            case 0: {
                GiftedIssueCampaignFragment thiz = (GiftedIssueCampaignFragment) target;
                AppContainer.getExistingInstance().getNavigationController().navigateWithText(thiz.getMainRouter(), "");
                dialog.cancel();
                thiz.finish();
                break;
            }
            case 1: {
                Activity activity = (Activity) target;
                Intent intent = new Intent();
                intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
                // The result returns to the activity's onActivityResult with request code 22001,
                // so any handler there must match that value.
                activity.startActivityForResult(intent, 22001);
                break;
            }
            case 2: {
                Main thiz = (Main) target;
                dialog.dismiss();
                PageController.openActivity(AppContainer.getExistingInstance().getNavigationController(), thiz, false, false, null, 14, null);
                // Cleared after dismissing, so migrationDialog no longer refers to this dialog.
                thiz.migrationDialog = null;
                break;
            }
            default: {
                Function2 tmp0 = (Function2) target;
                // The pressed button index is passed through unchanged, so a Kotlin lambda can
                // serve as the listener.
                tmp0.invoke(dialog, which);
                break;
            }
        }
    }
}
