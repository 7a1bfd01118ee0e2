package app.tasks;

import app.player.RadioFragment;

/**
 * A fragment task run as a Runnable; the id picks the task and fixes the target's type.
 */
public final class FragmentRunnable implements Runnable {
    public final Object target;
    public final int id;

    public FragmentRunnable(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public final void run() {
        switch (this.id) {
            case 3:
                // Cancel on the "speech data not installed" dialog closes the player screen.
                ((RadioFragment) this.target).finish();
                return;
            default:
                throw new IllegalStateException("Unknown fragment task " + this.id);
        }
    }
}
