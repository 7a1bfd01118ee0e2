/*
 * Two-argument callback for a fragment result, taking a key and a Bundle. It reads a collection
 * id, the selected Collection and its profile id from the bundle, clears the HomeFragment's dialog
 * router and opens the collection there through the page controller.
 */
package app.home4;

import android.os.Bundle;

import app.fragments.BaseController;

import com.evsanor.dravino.android.core.RouterFragment;
import com.evsanor.dravino.android.reading.nativeflow.model.Collection;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CollectionSelectionHandler extends Lambda implements Function2 {
    public final HomeFragment owner;

    @Override
    public final Object invoke(Object o, Object o1) {
        String str = (String) o;
        Bundle bundle = (Bundle) o1;
        Intrinsics.checkNotNullParameter(str, "key");
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        String string = bundle.getString("COLLECTIONS_CID");
        Collection collection = (Collection) bundle.getParcelable("SELECTED_COLLECTION");
        String string2 = bundle.getString("SELECTED_COLLECTION_PROFILE_ID");
        // The callback acts only when both the Collection and the profile id are present. The
        // collection id may be null and is passed on unchanged. With no dialog router it does
        // nothing.
        if (!(collection == null || string2 == null)) {
            RouterFragment dialogRouter = this.owner.getDialogRouter();
            if (dialogRouter != null) {
                BaseController homeFragment = this.owner;
                // Existing fragments are removed first, so the collection opens on an empty dialog
                // router.
                dialogRouter.removeFragments();
                HomeFragment.Companion companion = HomeFragment.Companion;
                homeFragment.getPageController().openCollection(dialogRouter, string, collection, string2);
            }
        }
        return Unit.INSTANCE;
    }

    public CollectionSelectionHandler(HomeFragment homeFragment) {
        super(2);
        this.owner = homeFragment;
    }
}
