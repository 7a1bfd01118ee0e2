/*
 * Handles the list toolbar's back click: when the fragment has a router fragment it pops that
 * router's back stack, and otherwise the click does nothing.
 */
package app.publications;

import com.evsanor.dravino.android.core.RouterFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BackClickHandler extends Lambda<Unit> implements Function0<Unit> {
    public final PublicationsListFragment fragment;

    public BackClickHandler(PublicationsListFragment publicationsListFragment) {
        // Arity 0 matches Function0, as invoke takes no arguments.
        super(0);
        this.fragment = publicationsListFragment;
    }

    @Override
    public final Unit invoke() {
        RouterFragment routerFragment = this.fragment.getRouterFragment();
        if (routerFragment != null) {
            routerFragment.popBackStack2();
        }
        return Unit.INSTANCE;
    }
}
