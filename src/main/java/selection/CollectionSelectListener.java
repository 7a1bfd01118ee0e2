package selection;

import app.category.BookmarksFragment;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

/**
 * Told which collection the reader picked in the collections dialog of the bookmarks screen: the
 * screen then lists that collection's bookmarks of the profile.
 */
public final class CollectionSelectListener {
    public final BookmarksFragment fragment;
    public final Service service;
    public final String profileId;

    public CollectionSelectListener(BookmarksFragment fragment, Service service, String profileId) {
        this.fragment = fragment;
        this.service = service;
        this.profileId = profileId;
    }

    public final void onCollectionSelected(Collection collection) {
        if (fragment.isAdded()) {
            fragment.showCollection(service, profileId, collection);
        }
    }
}
