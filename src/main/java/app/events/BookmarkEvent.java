package app.events;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

/**
 * A request to the collection edit dialog's form: 0 asks to delete the collection, 1 only hides
 * progress, 3 opens the collection in the form, and 5 closes the dialog. Being a CollectionEvent,
 * it also refreshes the save button.
 */
public final class BookmarkEvent extends CollectionEvent {
    public BookmarkEvent(int type, Collection collection) {
        super(type, collection);
    }
}
