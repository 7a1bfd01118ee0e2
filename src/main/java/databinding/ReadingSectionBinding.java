/*
 * Holds the views of the reading section: its layout, a divider, seven setting rows and a title.
 * Each field is stored as it is given and never reassigned, since all are final. Nothing here
 * looks up or checks a view.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.evsanor.dravino.android.settings.ui.view.SettingsItemView;

/**
 * View binding of the settings section sectionReading in fragment_settins_all. The section root is both
 * rootView and container. FragmentBindingInflater looks the views up and builds it.
 */
public final class ReadingSectionBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout container;
    /**
     * Declared as a plain View, so it places no type requirement on the divider in the layout.
     */
    public final View divider;
    public final SettingsItemView itemFullScreen;
    public final SettingsItemView itemFullScreenHighlight;
    public final SettingsItemView itemSleep;
    public final SettingsItemView itemSmartFlow;
    public final SettingsItemView itemSmartZoom;
    public final SettingsItemView itemTranslation;
    public final SettingsItemView itemTts;
    public final TextView tvTitle;

    /**
     * The seven SettingsItemView parameters come in alphabetical order of their names and share
     * one type. A swapped pair still compiles but wires each row to the other's field.
     */
    public ReadingSectionBinding(LinearLayout rootView, LinearLayout container, View divider, SettingsItemView itemFullScreen, SettingsItemView itemFullScreenHighlight, SettingsItemView itemSleep, SettingsItemView itemSmartFlow, SettingsItemView itemSmartZoom, SettingsItemView itemTranslation, SettingsItemView itemTts, TextView tvTitle) {
        this.rootView = rootView;
        this.container = container;
        this.divider = divider;
        this.itemFullScreen = itemFullScreen;
        this.itemFullScreenHighlight = itemFullScreenHighlight;
        this.itemSleep = itemSleep;
        this.itemSmartFlow = itemSmartFlow;
        this.itemSmartZoom = itemSmartZoom;
        this.itemTranslation = itemTranslation;
        this.itemTts = itemTts;
        this.tvTitle = tvTitle;
    }

    /**
     * The return type narrows View to LinearLayout, sparing callers a cast.
     */
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
