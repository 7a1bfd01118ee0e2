/*
 * On each ViewState that has content, pops the LocalStoreFragment's router back to its root when
 * the state is a Success. A state without content, or any state that is not a Success, leaves
 * navigation as it is.
 */
package app.publications;

import com.evsanor.dravino.android.core.RouterFragment;

import java.util.Objects;

import app.publications3.ViewState;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class RouterEventHandler extends Lambda implements Function1 {
    public final LocalStoreFragment fragment;

    public RouterEventHandler(LocalStoreFragment localStoreFragment) {
        super(1);
        this.fragment = localStoreFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        ViewState it = (ViewState) obj;
        if (it.getContent() != null) {
            RouterFragment routerFragment = this.fragment;
            LocalStoreFragment.Companion companion = LocalStoreFragment.Companion;
            // requireNonNull fails with NullPointerException only if the handler was built with a
            // null fragment.
            Objects.requireNonNull(routerFragment);
            if (it instanceof ViewState.Success) {
                routerFragment.popToRoot();
            }
        }
        return Unit.INSTANCE;
    }
}
