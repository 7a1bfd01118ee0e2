/*
 * Click handler that sends the radio-type command to the given RadioFragment on every click,
 * whatever view was clicked.
 */
package app.player;

import android.view.View;

public final class RadioTypeClickListener implements View.OnClickListener {
    public final RadioFragment viewModel;

    @Override
    public final void onClick(View view) {
        this.viewModel.dispatchRadioAction(PlayerCommand.RadioTypeCommand.instance);
    }

    public RadioTypeClickListener(RadioFragment viewModel) {
        this.viewModel = viewModel;
    }
}
