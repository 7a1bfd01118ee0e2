package app.events;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

/**
 * A change around the collection being edited. The collection edit dialog reads the type: 0 asks
 * to delete the collection, 1 only hides progress, 3 loads the collection into the form, and 5
 * closes; every event also refreshes its save button.
 */
public final class CollectionEvent {
    public final int type;
    public final Collection collection;

    public CollectionEvent(int type, Collection collection) {
        this.type = type;
        this.collection = collection;
    }

    /** An event that carries no collection. */
    public CollectionEvent(int type) {
        this(type, null);
    }
}
