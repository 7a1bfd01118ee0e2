package app.events;

import com.evsanor.dravino.android.core.catalog.Publication2;

/**
 * Posted when a newspaper's stored state (for example its favourite flag) has changed.
 */
public final class NewspaperUpdatedEvent {
    public final Publication2 newspaper;

    public NewspaperUpdatedEvent(Publication2 newspaper) {
        this.newspaper = newspaper;
    }
}
