/*
 * Click handler that sends the toolbar-label command to the given RadioFragment on every click,
 * whatever view was clicked.
 */
package app.player;

import android.view.View;

public final class ToolbarLabelClickListener implements View.OnClickListener {
    public final RadioFragment viewModel;

    @Override
    public final void onClick(View view) {
        this.viewModel.dispatchRadioAction(PlayerCommand.ToolbarLabelCommand.instance);
    }

    public ToolbarLabelClickListener(RadioFragment viewModel) {
        this.viewModel = viewModel;
    }
}
