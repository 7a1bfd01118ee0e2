/*
 * Completion action for a profile operation: it clears the loading state on the view model, then
 * reloads profile data. The LoadingEffect(false) is emitted before loadProfileData() is called.
 */
package app.account.details;

import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class DisableRunnable implements Action {
    public final /* synthetic */ ProfileViewModel f$0;

    public /* synthetic */ DisableRunnable(ProfileViewModel profileViewModel) {
        this.f$0 = profileViewModel;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        ProfileViewModel this$0 = this.f$0;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.emit(new ProfileEffect.LoadingEffect(false));
        this$0.loadProfileData();
    }
}
