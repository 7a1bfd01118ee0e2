/*
 * Completion action that reloads profile data on the captured view model after a null check on the
 * owner; unlike the disable action, it emits no loading effect.
 */
package app.account.details;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class RefreshRunnable implements Action {
    public final /* synthetic */ ProfileViewModel f$0;

    public /* synthetic */ RefreshRunnable(ProfileViewModel profileViewModel) {
        this.f$0 = profileViewModel;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        ProfileViewModel owner = this.f$0;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.loadProfileData();
    }
}
