/*
 * Click handler whose action is chosen by type. Type 0 hands a newspaper bundle to a HubFragment's
 * listener. Any other value builds a category filter menu and posts it through a
 * FilterStateProvider's LiveData. owner, arg and extra are cast per branch, so each must hold the
 * type its branch expects.
 */
package app.ui.handlers;

import android.view.View;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.bundles.Bundle;
import com.evsanor.dravino.android.core.catalog.bundles.NewspaperBundleInfo;
import com.evsanor.dravino.android.publications.model.HubItem;
import com.evsanor.dravino.android.publications.view.PublicationsToolbar;

import app.catalog.filtermenu.HubCategoryFilterMenu;
import app.catalog.filtermenu.PublicationFilterAction;
import app.catalog4.Category;
import app.publications3.FilterStateProvider;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import androidx.lifecycle.MutableLiveData;

import kotlin.jvm.internal.Intrinsics;

public final class CatalogClickListener implements View.OnClickListener {
    public final Object arg;
    public final Object extra;
    public final Object owner;
    /**
     * Selects the onClick branch: 0 for bundle selection, any other value for the filter menu.
     */
    public final int type;

    public CatalogClickListener(Object owner, Object arg, Object extra, int type) {
        this.type = type;
        this.owner = owner;
        this.arg = arg;
        this.extra = extra;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: {
                HubFragment this$0 = (HubFragment) owner;
                NewspaperBundleInfo newspaperBundleInfo = (NewspaperBundleInfo) arg;
                Bundle bundle = (Bundle) extra;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                Intrinsics.checkNotNullParameter(newspaperBundleInfo, "$newspaperBundleInfo");
                Intrinsics.checkNotNullParameter(bundle, "$bundle");
                HubFragment.Listener listener = this$0.listener;
                // With no listener attached, the click does nothing.
                if (listener != null) {
                    listener.onBundleSelected(newspaperBundleInfo, bundle);
                }
                return;
            }
            default: {
                FilterStateProvider model = (FilterStateProvider) owner;
                NewspaperFilter filter = (NewspaperFilter) arg;
                List<Category> list = (List<Category>) extra;
                int i = PublicationsToolbar.DEFAULT_FILTER_TYPE;
                Intrinsics.checkNotNullParameter(model, "$model");
                Intrinsics.checkNotNullParameter(filter, "$filter");
                Intrinsics.checkNotNullParameter(list, "$categories");
                MutableLiveData<PublicationFilterAction> filterState = model.getFilterState();
                // Presized to the list's size, e.g. capacity 3 for three categories; the 10 is
                // only a fallback for iterables that are not collections. Categories are wrapped
                // in their original order.
                ArrayList<HubItem.Category> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
                for (Category it : list) {
                    arrayList.add(new HubItem.Category(it));
                }
                // The clicked view anchors the menu, so a null view throws here before any state
                // is posted.
                Intrinsics.checkNotNull(view);
                // setValue delivers synchronously to active observers, so they see the menu before
                // the reset below. An observer that becomes active afterwards sees only null.
                filterState.setValue(new HubCategoryFilterMenu(filter, arrayList, view));
                // Reset the state so the menu event is not delivered again
                model.getFilterState().setValue(null);
                return;
            }
        }
    }
}
