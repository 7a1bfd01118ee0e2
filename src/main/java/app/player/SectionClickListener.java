/*
 * Click handler that sends the section command to the given RadioFragment on every click, whatever
 * view was clicked.
 */
package app.player;

import android.view.View;

public final class SectionClickListener implements View.OnClickListener {
    public final RadioFragment viewModel;

    @Override
    public final void onClick(View view) {
        this.viewModel.dispatchRadioAction(PlayerCommand.SectionCommand.instance);
    }

    public SectionClickListener(RadioFragment viewModel) {
        this.viewModel = viewModel;
    }
}
