package app.mylibrary;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The splash screen shown as the paywall (trial offer). The screen that opens it sets
 * passListener, which receives the splash actions once the view is created.
 */
public class TrialFragment extends SplashFragment {
    public SplashFragment.SplashListener passListener;

    @Override // androidx.fragment.app.Fragment
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.listener = this.passListener;
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }
}
