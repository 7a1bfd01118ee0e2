package tasks;

import app.publications3.PublicationsHubViewModel;

/**
 * Status updates posted to the main thread. kind 1: the hotspot status (the MiroVik and whether
 * it is connected, in value) changed, so the publications hub rebuilds its sections, whose
 * hotspot section depends on that status. An unknown kind throws.
 */
public final class StatusUpdateRunnable implements Runnable {
    public final Object target;
    public final Object value;
    public final int kind;

    public StatusUpdateRunnable(Object target, Object value, int kind) {
        this.target = target;
        this.value = value;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1:
                ((PublicationsHubViewModel) target).buildHubSections();
                return;
            default:
                throw new IllegalStateException("Unknown status update " + kind);
        }
    }
}
