package app.player;

import android.view.View;

/**
 * A click on the skip-15 button sends PlayCommand, which fast-forwards and resumes playback.
 */
public final class SkipForwardClickListener implements View.OnClickListener {
    public final RadioFragment fragment;

    public SkipForwardClickListener(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dispatchRadioAction(PlayerCommand.PlayCommand.INSTANCE);
    }
}
