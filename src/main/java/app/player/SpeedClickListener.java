package app.player;

import android.view.View;

/**
 * A click on the speed button moves to the next playback rate.
 */
public final class SpeedClickListener implements View.OnClickListener {
    public final RadioFragment fragment;

    public SpeedClickListener(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dispatchRadioAction(PlayerCommand.SpeedCommand.INSTANCE);
    }
}
