/*
 * Keeps the parts of one settings row (a checkbox, an inner container and two texts) exactly as
 * they are passed to the constructor.
 */
package databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout_settings_item, merged into its SettingsItemView, which is the root.
 */
public final class SettingsItemBinding implements ViewBinding {
    public final View rootView;
    public final CheckBox checkbox;
    public final LinearLayout llContainer;
    public final TextView tvDescription;
    public final TextView tvTitle;

    public SettingsItemBinding(View rootView, CheckBox checkbox, LinearLayout llContainer, TextView tvDescription, TextView tvTitle) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.llContainer = llContainer;
        this.tvDescription = tvDescription;
        this.tvTitle = tvTitle;
    }

    /**
     * Returns rootView unchanged, typed as plain View rather than a layout class, so it is
     * whatever view the caller passed in.
     */
    @Override
    public View getRoot() {
        return rootView;
    }
}
