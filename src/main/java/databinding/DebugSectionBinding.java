/*
 * Holds the views of the debug settings section: a title, a divider and six SettingsItemView rows
 * under the section root.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evsanor.dravino.android.settings.ui.view.SettingsItemView;

/**
 * View binding of the settings section sectionDebug in fragment_settins_all. The section root is both
 * rootView and container. FragmentBindingInflater looks the views up and builds it.
 */
public final class DebugSectionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final View divider;
    public final SettingsItemView itemDebugMode;
    public final SettingsItemView itemInternalCommand;
    public final SettingsItemView itemOnboardingFullReset;
    public final SettingsItemView itemOnboardingSkipReset;
    public final SettingsItemView itemResetHotspot;
    public final SettingsItemView itemServiceName;
    public final TextView tvTitle;

    /**
     * Stores the given references without null checks, so a null passed in stays null in the
     * field.
     */
    public DebugSectionBinding(LinearLayout rootView, LinearLayout container, View divider, SettingsItemView itemDebugMode, SettingsItemView itemInternalCommand, SettingsItemView itemOnboardingFullReset, SettingsItemView itemOnboardingSkipReset, SettingsItemView itemResetHotspot, SettingsItemView itemServiceName, TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.itemDebugMode = itemDebugMode;
        this.itemInternalCommand = itemInternalCommand;
        this.itemOnboardingFullReset = itemOnboardingFullReset;
        this.itemOnboardingSkipReset = itemOnboardingSkipReset;
        this.itemResetHotspot = itemResetHotspot;
        this.itemServiceName = itemServiceName;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        // Returns rootView, which ViewBinding callers use as the section's root view.
        return rootView;
    }
}
