/*
 * An Action that asks Main's user profile repository to fetch the profile for the given service,
 * with the flags true and false. It throws if the repository was never set.
 */
package app.startup;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.oem.Main;

import app.account.UserProfileRepository;

import kotlin.jvm.internal.Intrinsics;

public final class ProfileSyncRunnable implements io.reactivex.functions.Action {
    public final Main main;
    public final Service service;

    /**
     * The activity and service are captured when the action is built, and the fetch happens later,
     * when run is called.
     */
    public ProfileSyncRunnable(Main main, Service service) {
        this.main = main;
        this.service = service;
    }

    @Override
    public final void run() {
        Main this$0 = this.main;
        Service service = this.service;
        int i = Main.STABILITY;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        UserProfileRepository userProfileRepository = this$0.userProfileRepository;
        if (userProfileRepository != null) {
            // The fetch's return value is ignored here.
            userProfileRepository.getProfile(service, true, false);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("userProfileRepository");
            throw null;
        }
    }
}
