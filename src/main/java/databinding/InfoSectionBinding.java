/*
 * Holds the views of the information section: its layout, a divider, five setting rows and a
 * title, as passed to the constructor. It neither looks anything up nor checks for null.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evsanor.dravino.android.settings.ui.view.SettingsItemView;

/**
 * View binding of the settings section sectionInfo in fragment_settins_all. The section root is both
 * rootView and container. FragmentBindingInflater looks the views up and builds it.
 */
public final class InfoSectionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final View divider;
    public final SettingsItemView itemFeedback;
    public final SettingsItemView itemLicenses;
    public final SettingsItemView itemPrivacyPolicy;
    public final SettingsItemView itemTermsOfUse;
    public final SettingsItemView itemVersion;
    public final TextView tvTitle;

    /**
     * The five SettingsItemView parameters in a row share one type, so swapped arguments still
     * compile and bind rows to the wrong fields.
     */
    public InfoSectionBinding(LinearLayout rootView, LinearLayout container, View divider, SettingsItemView itemFeedback, SettingsItemView itemLicenses, SettingsItemView itemPrivacyPolicy, SettingsItemView itemTermsOfUse, SettingsItemView itemVersion, TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.itemFeedback = itemFeedback;
        this.itemLicenses = itemLicenses;
        this.itemPrivacyPolicy = itemPrivacyPolicy;
        this.itemTermsOfUse = itemTermsOfUse;
        this.itemVersion = itemVersion;
        this.tvTitle = tvTitle;
    }

    /**
     * The return type narrows View to LinearLayout, so no cast is needed to reach the section
     * layout.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
