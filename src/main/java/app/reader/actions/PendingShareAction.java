package app.reader.actions;

import app.common.Triple;

/**
 * A share that waited for sign-in: once the service changed, the popup shares again with the same
 * values. kind picks the step; only kind 0 is queued.
 */
public final class PendingShareAction implements Runnable {
    public final SmartPopupWindow owner;
    public final Triple params;
    public final int kind;

    public PendingShareAction(SmartPopupWindow owner, Triple params, int kind) {
        this.owner = owner;
        this.params = params;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default:
                this.owner.share(this.params);
                return;
        }
    }
}
