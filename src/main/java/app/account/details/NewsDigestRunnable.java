/*
 * Completion action for the news digest setting: it announces the account setting change on the
 * event bus, then records the new on or off value with analytics.
 */
package app.account.details;

import com.evsanor.dravino.android.core.Service;

import app.events.EventBus;
import app.events.AccountSettingChanged;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

public final class NewsDigestRunnable implements Action {
    public final /* synthetic */ ProfileViewModel f$0;
    public final /* synthetic */ boolean f$1;

    public /* synthetic */ NewsDigestRunnable(ProfileViewModel profileViewModel, boolean z) {
        this.f$0 = profileViewModel;
        this.f$1 = z;
    }

    @Override // io.reactivex.functions.Action
    public final void run() {
        ProfileViewModel this$0 = this.f$0;
        boolean z = this.f$1;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Service service = this$0.currentService;
        // With no current service the bus post is skipped, but the analytics call below still
        // runs. For example, z = true with a null service only calls
        // trackFeatureToggle("newsdigest", true).
        if (service != null) {
            EventBus.instance.post(new AccountSettingChanged(service));
        }
        this$0.analyticsTracker.trackFeatureToggle("newsdigest", z);
    }
}
