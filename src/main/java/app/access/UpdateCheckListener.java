/*
 * Checks fresh AppUpdateInfo against the flow type that AppUpdateManager last started. A
 * downloaded flexible update brings back the restart snackbar, and an immediate flow is relaunched
 * when availability is 3.
 */
package app.access;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class UpdateCheckListener extends Lambda implements Function1 {
    public final AppUpdateManager updater;

    @Override
    public final Object invoke(Object obj) {
        com.google.android.play.core.appupdate.AppUpdateInfo a_2 = (com.google.android.play.core.appupdate.AppUpdateInfo) obj;
        AppUpdateManager updater = this.updater;
        int i = updater.updateType;
        // updateType is 0 until a flow starts, so the downloaded check also runs when this manager
        // has started no flow.
        if (i != 0) {
            // Resumes an immediate update that is still in progress
            if (i == 1 && a_2.updateAvailability() == 3) {
                AppUpdateManager.startUpdateFlow(updater, a_2, 1);
            }
        } else if (a_2.installStatus() == 11) {
            updater.showDownloadedSnackbar();
        }
        return Unit.INSTANCE;
    }

    public UpdateCheckListener(AppUpdateManager appUpdateManager) {
        super(1);
        this.updater = appUpdateManager;
    }
}
