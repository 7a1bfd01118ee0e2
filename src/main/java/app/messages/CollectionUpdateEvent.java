package app.messages;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

/**
 * Posted on the event bus when a collection was changed (renamed, made public or private, its
 * items changed), so the views that list collections redraw it.
 */
public final class CollectionUpdateEvent {
    public final Collection collection;

    public CollectionUpdateEvent(Collection collection) {
        this.collection = collection;
    }
}
