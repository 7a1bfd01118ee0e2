package app.events;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

/**
 * A change around the collection being edited: the collection edit dialog refreshes its save
 * button on each (5: a row was ticked or unticked). Its BookmarkEvent requests go to the form.
 */
public class CollectionEvent {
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
