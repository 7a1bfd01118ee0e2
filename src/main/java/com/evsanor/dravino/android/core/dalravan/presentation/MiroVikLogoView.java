/*
 * Builds a container that inflates the hot zone logo layout as its only child and binds its two
 * text views into a HotZoneLogoBinding. If either required view is absent, construction fails with
 * a NullPointerException naming the first one missing.
 */
package com.evsanor.dravino.android.core.dalravan.presentation;

import androidx.viewbinding.ViewBindings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evsanor.eldoradonewstimes.android.R;

import databinding.HotZoneLogoBinding;

public final class MiroVikLogoView extends LinearLayout {
    public final HotZoneLogoBinding binding;

    public MiroVikLogoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated without attaching, so its layout params come from this parent,
        // and then it is added explicitly as the only child.
        View view = LayoutInflater.from(context).inflate(R.layout.view_hot_zone_logo, this, false);
        addView(view);
        // id tracks the lookup in progress, so when a lookup returns null the exception at the end
        // names that view's resource.
        int id = R.id.brought_to_you_by;
        TextView broughtToYouBy = (TextView) ViewBindings.findChildViewById(view, R.id.brought_to_you_by);
        if (broughtToYouBy != null) {
            id = R.id.sponsor_name;
            TextView sponsorName = (TextView) ViewBindings.findChildViewById(view, R.id.sponsor_name);
            if (sponsorName != null) {
                binding = new HotZoneLogoBinding((LinearLayout) view, broughtToYouBy, sponsorName);
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
