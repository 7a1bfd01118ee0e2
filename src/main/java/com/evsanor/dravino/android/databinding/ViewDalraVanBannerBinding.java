/*
 * Gives typed access to the co-branding banner's two views: inflate builds the layout and hands
 * its root to bind, which finds both views by ID or throws naming the first one missing.
 */
package com.evsanor.dravino.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.eldoradonewstimes.android.R;

/** View binding of view_co_branding_banner: the co-branding banner's text and sponsor logo. */
public final class ViewDalraVanBannerBinding implements ViewBinding {
    public final View rootView;
    public final TextView mainText;
    public final ImageView logoImageView;

    public ViewDalraVanBannerBinding(View rootView, TextView mainText, ImageView logoImageView) {
        this.rootView = rootView;
        this.mainText = mainText;
        this.logoImageView = logoImageView;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static ViewDalraVanBannerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned root is the banner itself, not parent; it is added
        // to parent by hand afterwards, which needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_co_branding_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /** Binds from the banner root or from any view that holds the banner's views. */
    public static ViewDalraVanBannerBinding bind(View view) {
        // id holds the ID of the lookup in progress, so when a lookup fails the exception names
        // that view: with main_text found but logo_image_view absent, the message names
        // logo_image_view.
        int id = R.id.main_text;
        TextView mainText = view.findViewById(id);
        if (mainText != null) {
            id = R.id.logo_image_view;
            ImageView logoImageView = view.findViewById(id);
            if (logoImageView != null) {
                return new ViewDalraVanBannerBinding(view, mainText, logoImageView);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
