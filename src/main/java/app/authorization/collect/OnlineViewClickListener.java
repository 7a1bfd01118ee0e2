/*
 * Turns a click into opening the online view URL from the app configuration, reaching
 * configuration and navigation through the shared AppContainer and taking the context from the
 * target fragment.
 */
package app.authorization.collect;

import android.view.View;

import androidx.fragment.app.Fragment;

import app.config.AppConfig;
import app.di.AppContainer;

/**
 * Online view button of a screen (kind 4, the More screen): opens the configured online view URL.
 */
public final class OnlineViewClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OnlineViewClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The target must be a Fragment, or the cast throws ClassCastException.
        Fragment fragment = (Fragment) this.target;
        AppContainer container = AppContainer.getExistingInstance();
        AppConfig.OnlineViewParams params = container.getAppConfiguration().oemBuildParams.onlineViewParams;
        // requireContext throws IllegalStateException if the fragment is no longer attached when
        // the click arrives.
        container.getNavigationController().openUrl(fragment.requireContext(), params.onlineViewUrl);
    }
}
