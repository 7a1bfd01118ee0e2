/*
 * Handles checked-state changes of a compound button for two screens, chosen by $r8$classId. Id 0
 * turns the new state into a news digest toggle event on the account details fragment. Any other
 * id maps the state to an analytics permission, registers it with the tracker and mirrors it on
 * the presenter's toggle.
 */
package app.account.details;

import android.widget.CompoundButton;

import app.analytics3.AnalyticsTracker;
import app.fragments.BaseBindingFragment;
import app.settings.analytics.AnalyticsSettingsFragment;
import app.settings.analytics.AnalyticsSettingsPresenter;
import kotlin.jvm.internal.Intrinsics;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final /* synthetic */ int $r8$classId;
    /**
     * Owning fragment; it must be an AccountDetailsFragment for id 0 and an
     * AnalyticsSettingsFragment for any other id.
     */
    public final /* synthetic */ Object f$0;

    public /* synthetic */ CheckedChangeListener(Object baseBindingFragment, int i) {
        this.$r8$classId = i;
        this.f$0 = baseBindingFragment;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        switch (this.$r8$classId) {
            case 0:
                AccountDetailsFragment this$0 = (AccountDetailsFragment) this.f$0;
                AccountDetailsFragment.Factory factory = AccountDetailsFragment.factory;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                this$0.sendEvent(new ProfileAction.ToggleNewsDigestAction(z));
                return;
            default:
                AnalyticsSettingsFragment this$02 = (AnalyticsSettingsFragment) this.f$0;
                int i = AnalyticsSettingsFragment.FLAG;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // true maps to ALLOWED and false to DENIED; for example, unchecking the switch
                // registers DENIED.
                AnalyticsTracker.PermissionState action = z ? AnalyticsTracker.PermissionState.ALLOWED : AnalyticsTracker.PermissionState.DENIED;
                AnalyticsSettingsPresenter presenter = this$02.getPresenter();
                Intrinsics.checkNotNullParameter(action, "action");
                presenter.tracker.registerTrackersProvider(action);
                // Runs after the tracker update, so the toggle's enabled state follows the
                // permission just registered.
                this$02.getPresenter().toggle.setEnabled(z);
                return;
        }
    }
}
