/*
 * Observer callback for the subscriptions page resource. It passes each result and the empty-state
 * message to the fragment's status view, then hands the data list to the list's adapter. When the
 * view has been destroyed, or the adapter is not a ClickAdapter, the list is left unchanged.
 */
package article.progress;

import androidx.recyclerview.widget.RecyclerView;

import app.access.Resource;
import app.ui.HubItemsAdapter;
import app.ui.ResourceStatus;

import kotlin.Unit;

import kotlin.collections.CollectionsKt;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import ui.click.ClickAdapter;

public final class ItemsLoadedHandler extends Lambda implements Function1 {
    public final IxnotorFragment fragment;
    public final String emptyMessage;

    public ItemsLoadedHandler(IxnotorFragment fragment, String emptyMessage) {
        super(1);
        this.fragment = fragment;
        this.emptyMessage = emptyMessage;
    }

    @Override
    public final Object invoke(Object resultObj) {
        Resource result = (Resource) resultObj;

        if (result != null) {
            // The status view gets both the resource and the screen's empty message, built in
            // onCreateView from the no-subscriptions title and summary.
            ResourceStatus.bind(result, this.fragment.statusView, null, this.emptyMessage);
        }

        IxnotorFragment fragment = this.fragment;

        List items = (List) result.getData();
        // Null data is replaced by an empty list before it reaches the adapter.
        if (items == null) {
            items = CollectionsKt.emptyList();
        }

        // recyclerView is null between onDestroyView and the next onCreateView; in that case the
        // items are not delivered.
        RecyclerView recyclerView = fragment.recyclerView;
        RecyclerView.Adapter rvAdapter = null;
        if (recyclerView != null) {
            rvAdapter = recyclerView.getAdapter();
        }

        ClickAdapter clickAdapter;
        // Only a ClickAdapter receives items; no adapter, or an adapter of any other type, yields
        // null here.
        if (rvAdapter instanceof ClickAdapter)
            clickAdapter = (ClickAdapter) rvAdapter;
        else
            clickAdapter = null;

        HubItemsAdapter itemsAdapter;
        // A ClickAdapter is stored as a HubItemsAdapter, so setItems below reaches the
        // ClickAdapter's implementation.
        if (clickAdapter != null)
            itemsAdapter = clickAdapter;
        else
            itemsAdapter = null;

        if (itemsAdapter != null) {
            itemsAdapter.setItems(items);
        }

        return Unit.INSTANCE;

    }
}
