package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evsanor.dravino.android.settings.ui.view.SettingsItemView;

/**
 * View binding of the settings section sectionPublishers in fragment_settins_all. The section root is both
 * rootView and container. FragmentBindingInflater looks the views up and builds it.
 */
public final class PublishersSectionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final View divider;
    public final SettingsItemView itemPublishers;
    public final TextView tvTitle;

    public PublishersSectionBinding(LinearLayout rootView, LinearLayout container, View divider, SettingsItemView itemPublishers, TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.itemPublishers = itemPublishers;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
