package app.accounts.settings;

import android.app.ActivityManager;
import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import app.di.AppContainer;
import app.issue2.UpdateItemsTask;

import com.evsanor.dravino.android.core.AppExecutor;
import com.evsanor.dravino.android.core.StorageUtils;

import java.io.File;

import settings.SettingsFragment;

/**
 * The delete button of the settings screen's data management dialog (kind 3). The dialog's checked
 * choice says what goes: 0 the cache, 1 the cache and the downloaded issues (the storage folder and
 * the library's items), 2 all the app's data (the system clears it and ends the app). With no
 * choice checked nothing is deleted.
 */
public final class ClearDataClickListener implements DialogInterface.OnClickListener {
    public final Object target;
    public final int kind;

    public ClearDataClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        SettingsFragment fragment = (SettingsFragment) this.target;
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        int choice = ((AlertDialog) dialog).getListView().getCheckedItemPosition();
        switch (choice) {
            case 0:
                deleteContents(context.getCacheDir());
                break;
            case 1:
                deleteContents(context.getCacheDir());
                // The issues are in the chosen storage, or without a choice in the default one.
                File storage = fragment.getViewModel().settings.getStorageDir();
                deleteContents(storage != null ? storage : StorageUtils.getDataDirectory(false));
                // The downloaded issues leave the library too (with their rows and remaining files).
                AppExecutor.DEFAULT.execute(new UpdateItemsTask(AppContainer.getExistingInstance().getStoreService()));
                break;
            case 2:
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData();
                break;
            default:
                return;
        }
        dialog.dismiss();
    }

    /** Deletes everything inside dir, keeping dir itself. */
    public static void deleteContents(File dir) {
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
