package app.settings.analytics;

import androidx.fragment.app.Fragment;

/**
 * The analytics settings screen: a switch that allows or denies analytics tracking, driven by its
 * presenter.
 */
public final class AnalyticsSettingsFragment extends Fragment {
    /** No option flags are set for this screen. */
    public static final int FLAG = 0;

    public AnalyticsSettingsPresenter presenter;

    /** Throws when the presenter has not been set up yet. */
    public final AnalyticsSettingsPresenter getPresenter() {
        AnalyticsSettingsPresenter current = this.presenter;
        if (current == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        return current;
    }
}
