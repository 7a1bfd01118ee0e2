package app.publications;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.evsanor.dravino.android.publications.model.HubItemView;
import com.evsanor.dravino.android.publications.view.PublicationsListView;
import com.evsanor.dravino.android.publications.adapter.HubAdapter;

import java.util.ArrayList;
import java.util.List;

import config.DalraVanConfigurationItem;
import app.publications3.BookSearchViewModel;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import ui.ext.ViewExtensionsKt;

/**
 * Puts a co-branding item into the hub list unless the list already carries one.
 */
public final class DalraVanInsertHandler extends Lambda implements Function1 {
    public final PublicationsListFragment fragment;

    public DalraVanInsertHandler(PublicationsListFragment publicationsListFragment) {
        super(1);
        this.fragment = publicationsListFragment;
    }

    @Override
    public final Object invoke(Object obj) {
        List list;
        DalraVanConfigurationItem it = (DalraVanConfigurationItem) obj;
        PublicationsListView publicationsListView = this.fragment.listView;
        // A list view made again (back to the list) draws the items it is handed at its first
        // layout: the co-branding row goes before them once they are drawn, not in their place.
        if (publicationsListView != null && publicationsListView.getItemsRecycler().getAdapter() == null && !ViewCompat.isLaidOut(publicationsListView)) {
            ViewExtensionsKt.doWhenLaidOut(publicationsListView, view -> (Unit) invoke(obj));
            return Unit.INSTANCE;
        }
        RecyclerView.Adapter adapter = null;
        RecyclerView itemsRecycler = publicationsListView != null ? publicationsListView.getItemsRecycler() : null;
        if (itemsRecycler != null) {
            adapter = itemsRecycler.getAdapter();
        }
        List<HubItemView> list2 = null;
        HubAdapter hubAdapter = adapter instanceof HubAdapter ? (HubAdapter) adapter : null;
        if (hubAdapter != null) {
            // Items of type 16 are left out of the current items before the new list is built.
            Iterable iterable = hubAdapter.getCurrentList();
            if (iterable != null) {
                list = new ArrayList();
                for (Object next : iterable) {
                    if (((HubItemView) next).getType() != 16) {
                        list.add(next);
                    }
                }
            } else {
                list = new ArrayList();
            }
            list2 = list;
        }
        // With no list view, recycler or HubAdapter, the current items count as empty. The
        // co-branding item then becomes the list's only entry.
        if (list2 == null) {
            list2 = new ArrayList<>();
        }
        if (!(CollectionsKt.firstOrNull(list2) instanceof HubItemView.DalraVan)) {
            PublicationsListView publicationsListView2 = this.fragment.listView;
            if (publicationsListView2 != null) {
                Intrinsics.checkNotNull(it);
                List m = CollectionsKt.listOf(new HubItemView.DalraVan(it));
                // The view model's list title and filter name are passed along, as the list
                // fragment does; the list keeps its layout settings. A null list view skips the
                // update entirely. A missing view model throws.
                BookSearchViewModel bookSearchViewModel = this.fragment.viewModel;
                if (bookSearchViewModel != null) {
                    publicationsListView2.setItems(CollectionsKt.plus(m, list2), bookSearchViewModel.listTitle, bookSearchViewModel.searchModel.currentFilter.name);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
            }
        }
        return Unit.INSTANCE;
    }
}
