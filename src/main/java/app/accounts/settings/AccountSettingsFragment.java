package app.accounts.settings;

import androidx.fragment.app.Fragment;

import com.evsanor.dravino.android.core.RouterFragment;

/**
 * The account settings screen: its pages open in a child router, which takes the back clicks.
 * childRouter is null until the child router is attached.
 */
public final class AccountSettingsFragment extends Fragment {
    public static final Companion companion = new Companion();

    public RouterFragment childRouter;

    public static final class Companion {
        private Companion() {
        }
    }
}
