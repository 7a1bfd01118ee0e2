package app.player;

import android.view.View;

/**
 * A click on the next button skips to the next track.
 */
public final class NextClickListener implements View.OnClickListener {
    public final RadioFragment fragment;

    public NextClickListener(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dispatchRadioAction(PlayerCommand.SkipNextCommand.INSTANCE);
    }
}
