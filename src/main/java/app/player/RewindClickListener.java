package app.player;

import android.view.View;

/**
 * A click on the rewind-15 button rewinds and resumes playback.
 */
public final class RewindClickListener implements View.OnClickListener {
    public final RadioFragment fragment;

    public RewindClickListener(RadioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        this.fragment.dispatchRadioAction(PlayerCommand.RewindCommand.INSTANCE);
    }
}
