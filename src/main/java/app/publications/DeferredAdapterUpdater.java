/*
 * Puts a list of items into the hub fragment's section adapter when run. On the first run, while
 * the fragment has no adapter, it builds one from the fragment's view model, gives it a
 * HubItemActionListener, stores it on the fragment, sizes it to the view's measured width, fills
 * it and attaches it to the RecyclerView. Later runs only resubmit the items to the existing
 * adapter.
 */
package app.publications;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import app.publications.ui.PagesAdapter;
import app.publications3.PublicationsHubViewModel;
import kotlin.jvm.internal.Intrinsics;

public final class DeferredAdapterUpdater implements Runnable {
    public final View view;
    public final PublicationsHubFragment host;
    public final RecyclerView recyclerView;
    public final List items;

    @Override
    public final void run() {
        View view = this.view;
        PublicationsHubFragment host = this.host;
        PagesAdapter adapter = host.sectionAdapter;
        if (adapter == null) {
            PublicationsHubViewModel pv = host.viewModel;
            if (pv != null) {
                PagesAdapter newAdapter = new PagesAdapter(pv);
                newAdapter.actionListener = new HubItemActionListener(host);
                host.sectionAdapter = newAdapter;
                // Read at run time, so the width is the view's last measured width; it is 0 if the
                // view has not been measured yet.
                newAdapter.containerWidth = view.getMeasuredWidth();
                PagesAdapter sectionAdapter = host.sectionAdapter;
                List items = this.items;
                Context context = view.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                sectionAdapter.submitItems(items, context);
                // The adapter is attached only here, on creation; later runs rely on it already
                // being set on the RecyclerView.
                this.recyclerView.setAdapter(host.sectionAdapter);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        PagesAdapter pagesAdapter = adapter;
        if (adapter != null) {
            List items = this.items;
            Context context = this.recyclerView.getContext();
            Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
            pagesAdapter.submitItems(items, context);
        }
    }

    public DeferredAdapterUpdater(View view, PublicationsHubFragment publicationsHubFragment, RecyclerView recyclerView, List list) {
        this.view = view;
        this.host = publicationsHubFragment;
        this.recyclerView = recyclerView;
        this.items = list;
    }
}
