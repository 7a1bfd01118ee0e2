/*
 * Handles a collection chosen in the collections popup, either by handing it back to the popup's
 * router fragment as a fragment result or by opening a collection popup through the app-wide
 * navigation controller, and dismisses the popup it holds on both paths.
 */
package app.collections;

import android.os.BaseBundle;

import app.di.AppContainer;

import androidx.core.os.BundleKt;
import androidx.fragment.app.FragmentKt;

import kotlin.Pair;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import navigation.PageController;


public final class CollectionSelectionHandler implements InterestsObserver.CollectionSelectionListener {
    public final CollectionsPopupFragment fragment;

    @Override
    public final void openCollections(Collection collection, String profileId) {
        // With no router fragment there is nobody to receive the result, so the bundle is skipped
        // but the popup is still dismissed.
        RouterFragment hostFragment = fragment.getRouterFragment();
        if (hostFragment != null) {
            Pair[] results = new Pair[3];
            BaseBundle arguments = fragment.getArguments();
            // The collections id comes from the popup's own arguments and is null when the popup
            // has no arguments or no such key.
            String collectionsCid = arguments != null ? arguments.getString("COLLECTIONS_CID") : null;
            results[0] = new Pair<>("COLLECTIONS_CID", collectionsCid);
            results[1] = new Pair<>("SELECTED_COLLECTION", collection);
            results[2] = new Pair<>("SELECTED_COLLECTION_PROFILE_ID", profileId);
            FragmentKt.setFragmentResult(hostFragment, "collections", BundleKt.bundleOf(results));
        }
        fragment.dismiss();
    }

    @Override
    public final void showCollectionDialog(Collection collection, String profileId) {
        PageController navigationController = AppContainer.getExistingInstance().getNavigationController();
        navigationController.showCollectionPopup(fragment.getDialogRouter(), null, collection, profileId);
        fragment.dismiss();
    }

    public CollectionSelectionHandler(CollectionsPopupFragment fragment) {
        this.fragment = fragment;
    }
}
