/*
 * Serves two unrelated callbacks, and what its two constructor arguments must hold depends on
 * which callback is used. For page selection they are a page-set context view and a list of
 * storage items: the title follows the selection count, actions are enabled or disabled, and the
 * selection is handed to each item's holder. For a sort menu choice they are a publications
 * toolbar and a newspaper filter, and the filter switches to title order. An instance built with
 * the wrong pair fails with a ClassCastException.
 */
package app.publications.search;

import android.view.ViewGroup;

import app.access.NetworkUtils;
import app.di.AppContainer;
import app.menu.StorageItem;
import app.menu.StorageItemAdapter;
import app.selection.PageSelection;
import app.ui.ImageRequest;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.publications.view.PublicationsListToolbar;
import com.evsanor.dravino.android.view.CreatePageSetContextView;
import com.evsanor.dravino.android.view.PagesView;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;
import java.util.Set;

public final class PagesSelectionListener implements StorageItem.Listener, PagesView.SelectionListener {
    public final ViewGroup container;
    public final Object selectedPages;

    public PagesSelectionListener(ViewGroup container, Object selectedPages) {
        this.container = container;
        this.selectedPages = selectedPages;
    }

    @Override
    public final void onSelectionChanged(Set selectedItems) {
        CreatePageSetContextView pagesSelection = (CreatePageSetContextView) container;
        List storageItems = (List) selectedPages;
        float ratio = CreatePageSetContextView.DEFAULT_RATIO;
        pagesSelection.updateSelection(selectedItems);
        // With 0 pages the prompt shows, with 1 the singular text, and with 3 the plural string is
        // formatted with "3".
        if (selectedItems.isEmpty()) {
            pagesSelection.titleView.setText(R.string.select_page);
        } else if (selectedItems.size() == 1) {
            pagesSelection.titleView.setText(R.string.page_selected);
        } else {
            // The plural text is read through the existing app container, so the container must
            // already exist.
            pagesSelection.titleView.setText(AppContainer.getExistingInstance().appContext.getString(R.string.pages_selected, String.valueOf(selectedItems.size())));
        }
        StorageItemAdapter pagesAdapter = pagesSelection.actionsAdapter;
        boolean hasSelection = !selectedItems.isEmpty();
        // Actions need a selection; some of them also need a connection
        for (StorageItem storageItem : pagesAdapter.items) {
            storageItem.enabled = hasSelection && (!storageItem.requiresConnection || NetworkUtils.isConnected());
        }
        // Every row is redrawn because any item's enabled flag may have changed.
        pagesAdapter.notifyDataSetChanged();
        for (StorageItem storageItem : (List<StorageItem>) storageItems) {
            PageSelection selectionHolder = storageItem.selection;
            if (selectionHolder != null) {
                // Each holder gets the same set instance; items without a holder are skipped.
                selectionHolder.selectedItems = selectedItems;
            }
        }
    }

    @Override
    public final void onItemSelected(int selectedPosition) {
        PublicationsListToolbar this$0 = (PublicationsListToolbar) container;
        NewspaperFilter currentFilter = (NewspaperFilter) selectedPages;
        int i = PublicationsListToolbar.defaultFlag;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        Intrinsics.checkNotNullParameter(currentFilter, "$filter");
        ImageRequest textSizePicker = this$0.toolbarBanner;
        if (textSizePicker != null) {
            // The toolbar banner, if present, is dismissed first.
            textSizePicker.dismiss();
        }
        currentFilter.setSortOrder(NewspaperFilter.SortOrder.Title);
        // The menu is rebuilt from the changed filter before the listener, if any, is told of the
        // new sort.
        this$0.buildMenuItems(currentFilter);
        PublicationsListToolbar.Listener listener = this$0.getDetailsListener();
        if (listener != null) {
            listener.onSortChanged(currentFilter);
        }
    }
}
