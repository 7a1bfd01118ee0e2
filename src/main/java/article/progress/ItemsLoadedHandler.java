package article.progress;

import androidx.recyclerview.widget.RecyclerView;

import app.access.Resource;
import app.ui.HubItemsAdapter;
import app.ui.ResourceStatus;

import fr.n_2;

import gr.t_2;

import java.util.List;

import tr.l;

import ui.click.ClickAdapter;

/**
 * Applies each pages result to the status view, passing emptyMessage, and to the list adapter.
 */
public final class ItemsLoadedHandler extends l implements sr.l {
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
            ResourceStatus.bind(result, this.fragment.statusView, null, this.emptyMessage);
        }

        IxnotorFragment fragment = this.fragment;

        List items = (List) result.getData();
        // Null data is replaced by t_2.b before it reaches the adapter.
        if (items == null) {
            items = t_2.b;
        }

        // recyclerView is null after onDestroyView, so results arriving then are dropped.
        RecyclerView recyclerView = fragment.recyclerView;
        RecyclerView.f_2 rvAdapter = null;
        if (recyclerView != null) {
            rvAdapter = recyclerView.getAdapter();
        }

        ClickAdapter clickAdapter;
        // Only a ClickAdapter receives the items. Any other adapter leaves the list unchanged.
        if (rvAdapter instanceof ClickAdapter)
            clickAdapter = (ClickAdapter) rvAdapter;
        else
            clickAdapter = null;

        HubItemsAdapter itemsAdapter;
        if (clickAdapter != null)
            itemsAdapter = clickAdapter;
        else
            itemsAdapter = null;

        if (itemsAdapter != null) {
            itemsAdapter.setItems(items);
        }

        return n_2.a;

    }
}
