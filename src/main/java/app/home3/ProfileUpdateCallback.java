package app.home3;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import android.view.View;

/**
 * Receives the service of each account-settings update of the shown account and refreshes the
 * profile header (sign-in section, account button and the avatar picker's service) of the stored
 * view.
 */
public final class ProfileUpdateCallback extends Lambda implements Function1 {
    public final MoreFragment owner;
    public final View view;

    public ProfileUpdateCallback(MoreFragment owner, View view) {
        super(1);
        this.owner = owner;
        this.view = view;
    }

    @Override
    public Object invoke(Object service) {
        MoreFragment.refreshProfileHeader(owner, view);
        return Unit.INSTANCE;
    }
}
