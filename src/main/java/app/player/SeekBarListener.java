/*
 * Sends a volume command to the radio fragment when the user drags the seek bar; the start and end
 * of tracking are ignored.
 */
package app.player;

import android.widget.SeekBar;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final RadioFragment player;

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onStopTrackingTouch(SeekBar seekBar) {
    }

    public SeekBarListener(RadioFragment radioFragment) {
        this.player = radioFragment;
    }

    @Override // android.widget.SeekBar.OnSeekBarChangeListener
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Only user-driven changes are sent, so setting progress from code does not echo a command
        // back.
        if (z) {
            RadioFragment radioFragment = this.player;
            // The progress is multiplied by 1000, so progress 7 sends a volume of 7000.
            PlayerCommand.VolumeCommand volumeCommand = new PlayerCommand.VolumeCommand(i * 1000);
            RadioFragment.Companion companion = RadioFragment.Companion;
            radioFragment.dispatchRadioAction(volumeCommand);
        }
    }
}
