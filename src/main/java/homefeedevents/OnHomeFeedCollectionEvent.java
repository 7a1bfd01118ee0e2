package homefeedevents;

import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

/**
 * Posted on the event bus when a collection row of the home feed is clicked: action 0 opens the
 * collection.
 */
public final class OnHomeFeedCollectionEvent {
    public final int action;
    public final Collection collection;

    public OnHomeFeedCollectionEvent(int action, Collection collection) {
        this.action = action;
        this.collection = collection;
    }
}
