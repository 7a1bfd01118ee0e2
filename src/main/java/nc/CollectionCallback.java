/*
 * Forwards a collection chosen in the collection picker dialog to the bookmarks fragment that
 * opened it, together with the service and profile id fixed at construction.
 */
package nc;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import app.category.BookmarksFragment;
import app.collections3.CollectionPickerDialog;

/**
 * Shows the picked collection of a service's profile in a BookmarksFragment.
 */
public final class CollectionCallback implements CollectionPickerDialog.Listener {
    /**
     * Stored as Object and cast back on each pick; the constructor accepts only a
     * BookmarksFragment and a Service, so both casts hold.
     */
    public final Object fragment;
    public final Object service;
    public final String profileId;

    public CollectionCallback(BookmarksFragment fragment, Service service, String profileId) {
        this.fragment = fragment;
        this.service = service;
        this.profileId = profileId;
    }

    @Override
    public void onCollectionPicked(Collection collection) {
        ((BookmarksFragment) fragment).showCollection((Service) service, profileId, collection);
    }
}
