package app.accounts.settings;

import app.viewmodel.ViewModelState;

/**
 * The accounts settings screen keeps no state of its own in the view model; everything it shows
 * comes through ProfileEffects. This is its one state.
 */
public final class ProfileState implements ViewModelState {
    public static final ProfileState INSTANCE = new ProfileState();

    private ProfileState() {
    }
}
