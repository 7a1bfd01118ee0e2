/*
 * Holds direct references to the views of the premium confirmation layout so the screen can fill
 * and wire them without lookups; getRoot hands back the LinearLayout at its top.
 */
package com.evsanor.dravino.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.evsanor.dravino.android.view.OrderImageView;

/**
 * View binding of premium_confirmation (the purchase confirmation screen). The fragment's
 * PremiumConfirmationBindingInflater inflates the layout and checks the views.
 */
public final class PremiumConfirmationBinding implements ViewBinding {
    /**
     * Top of the layout; getRoot returns it typed as LinearLayout rather than as a plain View.
     */
    public final LinearLayout rootView;
    public final MaterialButton btnAction;
    public final CardView cvImageContainer;
    public final FrameLayout flTopContainer;
    /**
     * The order image, a view class of the app itself rather than a platform widget.
     */
    public final OrderImageView ivOrder;
    public final TextView tvNotNowButton;
    public final TextView tvSubtitle;
    public final TextView tvSubtitleWarning;
    public final TextView tvTitle;

    /**
     * Stores each view exactly as passed, with no lookup and no null check, so a binding is only
     * as complete as the views its caller found.
     */
    public PremiumConfirmationBinding(LinearLayout rootView, MaterialButton btnAction, CardView cvImageContainer,
            FrameLayout flTopContainer, OrderImageView ivOrder, TextView tvNotNowButton, TextView tvSubtitle,
            TextView tvSubtitleWarning, TextView tvTitle) {
        this.rootView = rootView;
        this.btnAction = btnAction;
        this.cvImageContainer = cvImageContainer;
        this.flTopContainer = flTopContainer;
        this.ivOrder = ivOrder;
        this.tvNotNowButton = tvNotNowButton;
        this.tvSubtitle = tvSubtitle;
        this.tvSubtitleWarning = tvSubtitleWarning;
        this.tvTitle = tvTitle;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }
}
