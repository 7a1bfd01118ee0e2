package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evsanor.dravino.android.settings.ui.view.SettingsItemView;

/**
 * View binding of the settings section sectionHotspot in fragment_settins_all. The section root is both
 * rootView and container. FragmentBindingInflater looks the views up and builds it.
 */
public final class HotspotSectionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final View divider;
    public final SettingsItemView itemHotSpot;
    public final SettingsItemView itemLocation;
    public final SettingsItemView itemSponsor;
    public final TextView tvTitle;

    public HotspotSectionBinding(LinearLayout rootView, LinearLayout container, View divider, SettingsItemView itemHotSpot, SettingsItemView itemLocation, SettingsItemView itemSponsor, TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.itemHotSpot = itemHotSpot;
        this.itemLocation = itemLocation;
        this.itemSponsor = itemSponsor;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
