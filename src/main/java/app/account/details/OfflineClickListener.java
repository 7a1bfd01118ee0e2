package app.account.details;

import android.view.View;

/**
 * The offline row of the account details screen. kind 0: toggles the service's offline opt-out.
 */
public final class OfflineClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public OfflineClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        ((AccountDetailsFragment) this.target).sendEvent(ProfileAction.ToggleOptOutAction.INSTANCE);
    }
}
