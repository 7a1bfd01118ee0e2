package app.publications.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import about.AboutAction;
import about.AboutFragment;
import about.AboutState;

/**
 * Click listener bound to a fragment and the state it showed. Kind 1 (and any other kind) is the
 * about screen's terms button: the fragment must be an AboutFragment and the state an
 * AboutState.Content, whose terms-of-use URL is opened through the view model.
 */
public final class StateClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final Object state;
    public final int kind;

    public StateClickListener(Fragment fragment, Object state, int kind) {
        this.fragment = fragment;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        AboutFragment aboutFragment = (AboutFragment) fragment;
        AboutState.Content content = (AboutState.Content) state;
        aboutFragment.getViewModel().onAction(new AboutAction.OpenUrl(content.appAbout.subscriptionSettings.termsOfUseUrl));
    }
}
