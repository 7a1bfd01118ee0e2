package app.homefeed;

import android.content.DialogInterface;

import app.storage.StorageListAdapter;
import settings.SettingsFragment;
import storageui.StorageItem;

/**
 * Click listener of the storage location dialog in the settings. Kind 1 (the only one used) stores
 * the clicked location's data folder as the issue storage directory and refreshes the settings
 * entry that shows it. A location that cannot be chosen (enabled false) leaves the setting as it
 * is. The dialog is closed either way.
 */
public final class StorageSelectListener implements DialogInterface.OnClickListener {
    public final StorageListAdapter adapter;
    public final SettingsFragment fragment;
    public final int kind;

    public StorageSelectListener(StorageListAdapter adapter, SettingsFragment fragment, int kind) {
        this.adapter = adapter;
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // SettingsFragment fills the adapter with storageui.StorageItem entries.
        StorageItem item = adapter.items.get(which);
        if (item.enabled && !item.selected && item.option != null) {
            fragment.getViewModel().setStoragePath(item.option.dataDir);
            fragment.updateStoragePathDescription();
        }
        dialog.dismiss();
    }
}
