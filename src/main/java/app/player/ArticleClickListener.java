/*
 * Click handler that sends the play command to the given RadioFragment on every click, whatever
 * view was clicked.
 */
package app.player;

import android.view.View;

public final class ArticleClickListener implements View.OnClickListener {
    public final RadioFragment viewModel;

    @Override
    public final void onClick(View view) {
        this.viewModel.dispatchRadioAction(PlayerCommand.PlayCommand.INSTANCE);
    }

    public ArticleClickListener(RadioFragment viewModel) {
        this.viewModel = viewModel;
    }
}
