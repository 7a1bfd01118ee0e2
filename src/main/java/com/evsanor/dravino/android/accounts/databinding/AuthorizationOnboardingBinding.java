/*
 * Wraps an inflated onboarding page so callers reach its parts through fields instead of lookups.
 * bind insists on two children, the progress bar and the skip button, and throws if either is
 * missing. The constructor then finds the title, caption and social container itself. progress and
 * onboardingAuthorizationProgress hold the same object.
 */
package com.evsanor.dravino.android.accounts.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.evsanor.eldoradonewstimes.android.R;

/**
 * Onboarding page of the sign-in flipper: its progress, the skip button, and the social sign-in
 * area (title, caption and the container the provider buttons go into).
 */
public final class AuthorizationOnboardingBinding implements ViewBinding {
    public final View rootView;
    public final ProgressBar onboardingAuthorizationProgress;
    public final MaterialButton skipButton;
    public final TextView titleView;
    public final TextView captionView;
    public final LinearLayout socialContainer;
    /** The same view as onboardingAuthorizationProgress. */
    public final ProgressBar progress;

    public AuthorizationOnboardingBinding(View rootView, ProgressBar onboardingAuthorizationProgress, MaterialButton skipButton) {
        this.rootView = rootView;
        this.onboardingAuthorizationProgress = onboardingAuthorizationProgress;
        this.skipButton = skipButton;
        // These three lookups use findViewById and are not checked, so on a root without those ids
        // the fields are simply null.
        this.titleView = rootView.findViewById(R.id.authorization_social_title);
        this.captionView = rootView.findViewById(R.id.authorization_social_caption);
        this.socialContainer = rootView.findViewById(R.id.social_container);
        this.progress = onboardingAuthorizationProgress;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AuthorizationOnboardingBinding bind(View view) {
        // id is reassigned before each lookup so the exception below names the first child not
        // found; e.g. with the progress bar present but no skip button, the message names
        // skip_button.
        int id = R.id.onboarding_authorization_progress;
        ProgressBar progress = ViewBindings.findChildViewById(view, id);
        if (progress != null) {
            id = R.id.skip_button;
            MaterialButton skipButton = ViewBindings.findChildViewById(view, id);
            if (skipButton != null) {
                return new AuthorizationOnboardingBinding(view, progress, skipButton);
            }
        }
        // Reached only when a required child is missing; getResourceName turns the last id tried
        // into its readable resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
