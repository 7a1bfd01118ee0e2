/*
 * Inflates or wraps the sponsor-line layout and finds its two text views. inflate always inflates
 * detached, adds the root to parent itself when asked, and then hands it to bind. bind checks the
 * views in order and fails on the first one that is missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.eldoradonewstimes.android.R;

/** View binding of view_hot_zone_logo: the sponsor line of a hot zone. */
public final class HotZoneLogoBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView broughtToYouBy;
    public final TextView sponsorName;

    public HotZoneLogoBinding(LinearLayout rootView, TextView broughtToYouBy, TextView sponsorName) {
        this.rootView = rootView;
        this.broughtToYouBy = broughtToYouBy;
        this.sponsorName = sponsorName;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passing false keeps inflater.inflate returning the layout root rather than parent, so bind
     * gets the LinearLayout. With attachToParent true, parent must not be null, since addView is
     * called on it.
     */
    public static HotZoneLogoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_hot_zone_logo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * view must be the layout's LinearLayout root; any other type fails the cast after both
     * children are found.
     */
    public static HotZoneLogoBinding bind(View view) {
        // id is kept up to date so the exception below names whichever lookup returned null:
        // brought_to_you_by if the first one fails, sponsor_name if the second one does.
        int id = R.id.brought_to_you_by;
        TextView broughtToYouBy = ViewBindings.findChildViewById(view, id);
        if (broughtToYouBy != null) {
            id = R.id.sponsor_name;
            TextView sponsorName = ViewBindings.findChildViewById(view, id);
            if (sponsorName != null) {
                return new HotZoneLogoBinding((LinearLayout) view, broughtToYouBy, sponsorName);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
