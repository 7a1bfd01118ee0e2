package app.account.details;

import iq.Action;
import tr.Intrinsics;

/**
 * Action that reloads the captured view model's profile data each time it runs.
 */
public final class RefreshRunnable implements Action {
    public final /* synthetic */ ProfileViewModel f$0;

    public /* synthetic */ RefreshRunnable(ProfileViewModel profileViewModel) {
        this.f$0 = profileViewModel;
    }

    @Override // iq.Action
    public final void run() {
        ProfileViewModel owner = this.f$0;
        Intrinsics.f(owner, "this$0");
        owner.loadProfileData();
    }
}
