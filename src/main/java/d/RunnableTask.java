package d;

import app.player.RadioFragment;

/**
 * Deferred action on a target, chosen by kind. Kind 3: the radio screen goes on with the English
 * voice ("Use English" in the missing-language dialog).
 */
public final class RunnableTask implements Runnable {
    public final Object target;
    public final int kind;

    public RunnableTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3:
            default:
                ((RadioFragment) this.target).onTtsDataReady();
                return;
        }
    }
}
