package app.events;

import com.evsanor.dravino.android.core.catalog.Newspaper;

/**
 * Posted when a newspaper's stored state (for example its favourite flag) has changed.
 */
public final class NewspaperUpdatedEvent {
    public final Newspaper newspaper;

    public NewspaperUpdatedEvent(Newspaper newspaper) {
        this.newspaper = newspaper;
    }
}
