package app.player;

import android.view.View;

/**
 * A click on the previous button skips to the previous track.
 */
public final class PreviousClickListener implements View.OnClickListener {
    public final RadioFragment fragment;

    public PreviousClickListener(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dispatchRadioAction(PlayerCommand.SkipPreviousCommand.INSTANCE);
    }
}
