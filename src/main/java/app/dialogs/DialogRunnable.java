package app.dialogs;

import app.player.RadioFragment;

/**
 * A dialog action run as a Runnable; the id picks the action and fixes the target's type.
 */
public final class DialogRunnable implements Runnable {
    public final Object target;
    public final int id;

    public DialogRunnable(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 4:
                // OK on the "speech data not installed" dialog: start the installer, whose result
                // comes back under request code 10000 (data ready).
                ((RadioFragment) this.target).installTtsData(10000);
                return;
            default:
                throw new IllegalStateException("Unknown dialog action " + this.id);
        }
    }
}
