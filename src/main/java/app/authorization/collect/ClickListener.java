/*
 * Handles clicks for two screens, with mode choosing the branch. Mode 0 hands a chosen sign-in
 * provider to the authorization fragment. Any other value has the about screen's view model open
 * the privacy URL.
 */
package app.authorization.collect;

import android.view.View;

import androidx.fragment.app.Fragment;

import about.AboutAction;
import about.AboutFragment;
import about.AboutState;
import app.externalauth.AuthProvider;
import kotlin.jvm.internal.Intrinsics;

public final class ClickListener implements View.OnClickListener {
    /**
     * Fixed at construction. It also decides what $fragment and $data must be, since each branch
     * casts both.
     */
    public final int mode;
    public final Fragment $fragment;
    public final Object $data;

    public ClickListener(Fragment fragment, Object obj, int i) {
        this.mode = i;
        this.$fragment = fragment;
        this.$data = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0:
                // A fragment or data object of the wrong type throws ClassCastException here,
                // before any null check runs.
                AuthorizationFragment authorizationFragment = (AuthorizationFragment) $fragment;
                AuthProvider authProvider = (AuthProvider) $data;
                AuthorizationFragment.Companion companion = AuthorizationFragment.companion;
                Intrinsics.checkNotNullParameter(authorizationFragment, "this$0");
                Intrinsics.checkNotNullParameter(authProvider, "$provider");
                // The provider is checked for null first, so a null provider throws instead of
                // reaching the fragment.
                authorizationFragment.onAuthProviderSelected(authProvider);
                return;
            default:
                AboutFragment aboutFragment = (AboutFragment) $fragment;
                AboutState.Content content = (AboutState.Content) $data;
                AboutFragment.Companion companion2 = AboutFragment.companion;
                Intrinsics.checkNotNullParameter(aboutFragment, "this$0");
                Intrinsics.checkNotNullParameter(content, "$this_with");
                // Opens the privacy URL from the about settings through the view model
                // rather than directly.
                aboutFragment.getViewModel().onAction(new AboutAction.OpenUrl(content.appAbout.subscriptionSettings.privacyUrl));
                return;
        }
    }
}
