/*
 * Binds the whole sign-in screen together with the bindings of its pages. inflate creates the
 * layout view and hands it to bind. bind finds the toolbar, onboarding page, recovery page and
 * flipper in that order, binds each nested page through that page's own bind as soon as it is
 * found, and throws a NullPointerException naming the first missing required view. content and
 * authorizationOnboarding refer to one binding object.
 */
package com.evsanor.dravino.android.accounts.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * The sign-in screen: toolbar and a flipper holding the onboarding page, the credentials form and
 * the recovery page. The sign-in label and divider may be absent from a layout variant.
 */
public final class AuthorizationSocialBinding implements ViewBinding {
    public final View rootView;
    public final AuthorizationDialogToolbarBinding authorizationDialogToolbar;
    public final AuthorizationOnboardingBinding authorizationOnboarding;
    /** The onboarding page again, as the social sign-in content. */
    public final AuthorizationOnboardingBinding content;
    public final AuthorizationRecoveryBinding authorizationRecovery;
    public final ViewFlipper viewFlipper;
    @Nullable
    public final TextView signInLabel;
    @Nullable
    public final View signInDivider;

    public AuthorizationSocialBinding(View rootView, AuthorizationDialogToolbarBinding authorizationDialogToolbar,
                                      AuthorizationOnboardingBinding authorizationOnboarding,
                                      AuthorizationRecoveryBinding authorizationRecovery, ViewFlipper viewFlipper,
                                      @Nullable TextView signInLabel, @Nullable View signInDivider) {
        this.rootView = rootView;
        this.authorizationDialogToolbar = authorizationDialogToolbar;
        this.authorizationOnboarding = authorizationOnboarding;
        // An alias, not a second binding: both fields reach the same views.
        this.content = authorizationOnboarding;
        this.authorizationRecovery = authorizationRecovery;
        this.viewFlipper = viewFlipper;
        this.signInLabel = signInLabel;
        this.signInDivider = signInDivider;
    }

    @Override
    public View getRoot() {
        return rootView;
    }

    public static AuthorizationSocialBinding inflate(LayoutInflater inflater) {
        // This form inflates without a parent and never attaches.
        return inflate(inflater, null, false);
    }

    public static AuthorizationSocialBinding inflate(LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent without attaching still lets the inflater build layout params from it;
        // the view is added afterwards only when attachToParent is true, and bind runs on root
        // either way.
        View root = inflater.inflate(R.layout.authorization_social, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static AuthorizationSocialBinding bind(View view) {
        int id = R.id.authorization_dialog_toolbar;
        View toolbar = ViewBindings.findChildViewById(view, id);
        if (toolbar != null) {
            AuthorizationDialogToolbarBinding toolbarBinding = AuthorizationDialogToolbarBinding.bind(toolbar);
            id = R.id.authorization_onboarding;
            View onboarding = ViewBindings.findChildViewById(view, id);
            if (onboarding != null) {
                // This throws here if the onboarding page lacks its progress bar or skip button,
                // before the recovery page and flipper are looked up.
                AuthorizationOnboardingBinding onboardingBinding = AuthorizationOnboardingBinding.bind(onboarding);
                id = R.id.authorization_recovery;
                View recovery = ViewBindings.findChildViewById(view, id);
                if (recovery != null) {
                    AuthorizationRecoveryBinding recoveryBinding = AuthorizationRecoveryBinding.bind(recovery);
                    id = R.id.view_flipper;
                    ViewFlipper flipper = ViewBindings.findChildViewById(view, id);
                    if (flipper != null) {
                        // Optional in some layout variants, so a missing one is not an error.
                        TextView signInLabel = ViewBindings.findChildViewById(view, R.id.sign_in_label);
                        View signInDivider = ViewBindings.findChildViewById(view, R.id.sign_in_divider);
                        // By this point every required view is non-null; only signInLabel and
                        // signInDivider may be null.
                        return new AuthorizationSocialBinding(view, toolbarBinding, onboardingBinding, recoveryBinding,
                                flipper, signInLabel, signInDivider);
                    }
                }
            }
        }
        // id holds the last id tried, which is the one that was missing.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }
}
