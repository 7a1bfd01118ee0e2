/*
 * Function callback that sets a SwitchCompat's checked state from a Boolean. It raises
 * AccountFragment.updating during the call so that OfflineToggleListener ignores the change.
 */
package app.mylibrary;

import androidx.appcompat.widget.SwitchCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SwitchCheckUpdater extends Lambda implements Function1 {

    public final AccountFragment fragment;
    public final SwitchCompat switchView;

    @Override
    public final Object invoke(Object o) {
        Boolean checked = (Boolean)o;
        // The flag keeps the check listener from reacting to this programmatic change
        fragment.updating = true;
        // A null value throws when it is unboxed.
        switchView.setChecked(checked);
        fragment.updating = false;
        return Unit.INSTANCE;
    }

    public SwitchCheckUpdater(AccountFragment fragment, SwitchCompat switchView) {
        super(1);
        this.fragment = fragment;
        this.switchView = switchView;
    }
}
