/*
 * Holds the views of the general settings section: its layout, a title and eleven setting rows,
 * all taken as they are passed to the constructor. Nothing is looked up or null-checked here, so
 * each field holds exactly the view it was given. Unlike the other section bindings, it has no
 * divider field.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evsanor.dravino.android.settings.ui.view.SettingsItemView;

/**
 * View binding of the settings section sectionGeneral in fragment_settins_all. The section root is both
 * rootView and container. FragmentBindingInflater looks the views up and builds it.
 */
public final class GeneralSectionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;
    public final SettingsItemView itemAccordion;
    public final SettingsItemView itemDataAccess;
    public final SettingsItemView itemDataManagement;
    public final SettingsItemView itemDelivery;
    public final SettingsItemView itemInternalStorage;
    public final SettingsItemView itemNotifications;
    public final SettingsItemView itemRemoveIssues;
    public final SettingsItemView itemStartScreen;
    public final SettingsItemView itemStoragePath;
    public final SettingsItemView itemTheme;
    public final SettingsItemView itemTips;
    public final TextView tvTitle;

    /**
     * The arguments follow the field order: the two layouts, the rows in alphabetical order of
     * their names, then the title. All eleven rows share the type SettingsItemView, so two swapped
     * row arguments still compile but bind each row to the other's field.
     */
    public GeneralSectionBinding(LinearLayout rootView, LinearLayout container, SettingsItemView itemAccordion, SettingsItemView itemDataAccess, SettingsItemView itemDataManagement, SettingsItemView itemDelivery, SettingsItemView itemInternalStorage, SettingsItemView itemNotifications, SettingsItemView itemRemoveIssues, SettingsItemView itemStartScreen, SettingsItemView itemStoragePath, SettingsItemView itemTheme, SettingsItemView itemTips, TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.itemAccordion = itemAccordion;
        this.itemDataAccess = itemDataAccess;
        this.itemDataManagement = itemDataManagement;
        this.itemDelivery = itemDelivery;
        this.itemInternalStorage = itemInternalStorage;
        this.itemNotifications = itemNotifications;
        this.itemRemoveIssues = itemRemoveIssues;
        this.itemStartScreen = itemStartScreen;
        this.itemStoragePath = itemStoragePath;
        this.itemTheme = itemTheme;
        this.itemTips = itemTips;
        this.tvTitle = tvTitle;
    }

    /**
     * The return type narrows View to LinearLayout, so callers get the section layout without a
     * cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
