/*
 * Proceed button of the Wi-Fi-only download prompt built by IdleTimeoutActivity.runWithWifiCheck.
 * It saves the check box as the data_access_wifi setting and marks the issue active, so the prompt
 * is not shown for that issue again. It then runs the deferred download action.
 */
package app.handlers2;

import android.content.DialogInterface;
import android.widget.CheckBox;

import bus.EventBus;
import app.config.AppSettings;
import app.di.AppContainer;
import app.issue2.Issue;
import app.issue2.MyLibrary;
import logging.Log2;
import prefs.PreferencesUtil;

public final class WifiOnlyDialogListener implements DialogInterface.OnClickListener {
    public final CheckBox checkBox;
    public final Issue libraryItem;
    public final Runnable onProceed;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        boolean accessWifiChanged;
        final CheckBox checkBox = this.checkBox;
        final Issue libraryItem = this.libraryItem;
        final Runnable onProceed = this.onProceed;
        // The comparison must come before the write below; if it came after, the two values would
        // always match and no event would be posted.
        if (checkBox.isChecked() != AppContainer.getExistingInstance().getUserSettings().isDataAccessWifi()) {
            accessWifiChanged = true;
        } else {
            accessWifiChanged = false;
        }

        AppSettings settings = AppContainer.getExistingInstance().getUserSettings();
        PreferencesUtil.putBoolean(settings.mainPrefs, "data_access_wifi", checkBox.isChecked());
        libraryItem.active = true;
        // LibraryChangedEvent is posted only when the Wi-Fi setting actually changed.
        if (accessWifiChanged) {
            EventBus.INSTANCE.post(new MyLibrary.LibraryChangedEvent());
        }
        if (onProceed != null) {
            // Exceptions from the action are logged and reported, not thrown into the dialog's
            // click handling.
            try {
                onProceed.run();
            } catch (Throwable th) {
                Log2.error(th);
                AppContainer.getExistingInstance().pushHelper.report(th);
            }
        }
    }

    public WifiOnlyDialogListener(CheckBox checkBox, Issue libraryItem, Runnable onProceed) {
        this.checkBox = checkBox;
        this.libraryItem = libraryItem;
        this.onProceed = onProceed;
    }
}
