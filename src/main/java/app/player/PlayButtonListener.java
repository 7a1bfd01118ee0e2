/*
 * Sends the stop command to the radio fragment on every click; it keeps no state beyond the
 * fragment.
 */
package app.player;

import android.view.View;

public final class PlayButtonListener implements View.OnClickListener {
    public final RadioFragment player;

    public PlayButtonListener(RadioFragment radioFragment) {
        this.player = radioFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RadioFragment radioFragment = this.player;
        PlayerCommand.StopCommand stopCommand = PlayerCommand.StopCommand.INSTANCE;
        RadioFragment.Companion companion = RadioFragment.Companion;
        radioFragment.dispatchRadioAction(stopCommand);
    }
}
