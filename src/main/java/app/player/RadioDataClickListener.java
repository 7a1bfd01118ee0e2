/*
 * Click handler that sends the stop command to the given RadioFragment on every click, whatever
 * view was clicked.
 */
package app.player;

import android.view.View;

public final class RadioDataClickListener implements View.OnClickListener {
    public final RadioFragment viewModel;

    @Override
    public final void onClick(View view) {
        this.viewModel.dispatchRadioAction(PlayerCommand.StopCommand.INSTANCE);
    }

    public RadioDataClickListener(RadioFragment viewModel) {
        this.viewModel = viewModel;
    }
}
