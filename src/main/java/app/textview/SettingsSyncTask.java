/*
 * Runnable with two unrelated jobs chosen by kind. For 0 it reports a bookmark change from a
 * bridge's data map to the dialog listener. For any other kind it copies the view model's
 * hotspot-enabled flag into the hotspot settings item through setCheckedSilently.
 */
package app.textview;

import databinding.HotspotSectionBinding;

import com.evsanor.dravino.android.settings.ui.view.SettingsItemView;

import java.util.Map;

import settings.SettingsFragment;

public final class SettingsSyncTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public SettingsSyncTask(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                TextViewDialog.JsBridge sbo = (TextViewDialog.JsBridge) first;
                Map<Object, Object> data = (Map<Object, Object>) second;
                // The bookmark id is passed only when action is exactly "added"; any other or
                // missing action passes null, so action "removed" gives (artid, null).
                sbo.dialog.listener.onBookmarkChanged((String) data.get("artid"),
                        "added".equals(data.get("action")) ? (String) data.get("bookmarkId") : null);
                break;
            }
            default: {
                HotspotSectionBinding hotspotSectionBinding = (HotspotSectionBinding) first;
                SettingsFragment settingsFragment = (SettingsFragment) second;
                SettingsItemView settingsItemView = hotspotSectionBinding.itemHotSpot;
                settingsItemView.setCheckedSilently(settingsFragment.getViewModel().isHotspotEnabled());
            }
        }
    }
}
