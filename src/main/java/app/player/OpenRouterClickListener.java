/*
 * Click handler that first dispatches the none command as a view action, then pops the router's
 * back stack through the fragment's router.
 */
package app.player;

import android.view.View;

import com.evsanor.dravino.android.core.RouterFragment;

public final class OpenRouterClickListener implements View.OnClickListener {
    public final RadioFragment viewModel;

    @Override
    public final void onClick(View view) {
        this.viewModel.dispatchViewAction(RadioCommand.NoneCommand.INSTANCE);
        RouterFragment routerFragment = this.viewModel.getRouterFragment();
        // With no router fragment, the click only dispatches the command and no navigation
        // happens.
        if (routerFragment != null) {
            routerFragment.popBackStack2();
        }
    }

    public OpenRouterClickListener(RadioFragment viewModel) {
        this.viewModel = viewModel;
    }
}
