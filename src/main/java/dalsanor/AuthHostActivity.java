/*
 * Fragment subclass holding only an empty companion; all behavior comes from BaseFragment.
 */
package dalsanor;

import app.fragments.BaseFragment;

public final class AuthHostActivity extends BaseFragment {
    public static final AuthHostCompanion companion = new AuthHostCompanion();

    public static final class AuthHostCompanion {
    }
}
