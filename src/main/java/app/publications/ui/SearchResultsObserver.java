/*
 * Reacts to search state changes for a SearchResultsArticlesAdapter. A successful non-empty result
 * makes sure the adapter's data holds one books row and one articles placeholder after the header.
 * Any rows it inserts count as header rows, and the RecyclerView is notified. An empty success, an
 * error or the idle state all show the no-results state. Other Resource states leave the adapter
 * unchanged.
 */
package app.publications.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;
import com.evsanor.dravino.android.publications.adapter.SearchResultsArticlesAdapter;
import com.evsanor.dravino.android.publications.view.SearchResultsArticlesView;

import java.util.LinkedList;
import java.util.List;

import feed.items.TypedItem;
import hubitems.HubItemWrapper;
import app.access.Resource;

public final class SearchResultsObserver implements Observer {

    public final SearchResultsArticlesAdapter adapter;

    public SearchResultsObserver(SearchResultsArticlesAdapter searchResultsArticlesAdapter) {
        this.adapter = searchResultsArticlesAdapter;
    }

    @Override
    public final void onChanged(final Object object) {
        SearchResultsArticlesAdapter searchResultsArticlesAdapter = this.adapter;
        Resource resource = (Resource) object;
        Intrinsics.checkNotNullParameter(searchResultsArticlesAdapter, "this$0");
        Intrinsics.checkNotNullParameter(resource, "searchResult");
        if (resource instanceof Resource.Success) {
            // The Success data is read as a List, and only whether it is empty matters here; its
            // items are not copied into the adapter.
            if (((List) ((Resource.Success) resource).data).isEmpty()) {
                searchResultsArticlesAdapter.onNoResults();
                return;
            }
            // Rows go after the first two items when a header is present, otherwise at the top.
            // mData must hold at least that many items, or LinkedList.add throws.
            int insertIndex = searchResultsArticlesAdapter.hasHeader() ? 2 : 0;
            int insertedCount = 0;
            // Add the books row if it is not in the list yet
            LinkedList data = searchResultsArticlesAdapter.mData;
            Intrinsics.checkNotNullExpressionValue(data, "mData");
            boolean addBooksItem = true;
            if (!data.isEmpty()) {
                for (Object item : data) {
                    if (searchResultsArticlesAdapter.isBooksItem((HubItemWrapper) item)) {
                        addBooksItem = false;
                        break;
                    }
                }
            }
            if (addBooksItem) {
                searchResultsArticlesAdapter.mData.add(insertIndex, new HubItemWrapper(new TypedItem(TypedItem.ItemType.SEARCH_BOOKS)));
                insertedCount = 1;
            }
            // Add the articles placeholder right after it if it is missing
            LinkedList data2 = searchResultsArticlesAdapter.mData;
            Intrinsics.checkNotNullExpressionValue(data2, "mData");
            boolean addPlaceholder = true;
            if (!data2.isEmpty()) {
                for (Object item : data2) {
                    if (searchResultsArticlesAdapter.isPlaceholderItem((HubItemWrapper) item)) {
                        addPlaceholder = false;
                        break;
                    }
                }
            }
            if (addPlaceholder) {
                // The placeholder always goes one slot after insertIndex, right behind the books
                // row when both are added.
                searchResultsArticlesAdapter.mData.add(insertIndex + 1, new HubItemWrapper(new SearchResultsArticlesView.PlaceholderItem()));
                insertedCount++;
            }
            // Example: with a header and neither row present, the books row lands at 2 and the
            // placeholder at 3. headerCount then grows by 2 and positions 2 to 3 are announced. If
            // both rows already exist, insertedCount is 0 and nothing moves.
            searchResultsArticlesAdapter.headerCount += insertedCount;
            searchResultsArticlesAdapter.notifyItemRangeInserted(insertIndex, insertedCount);
            searchResultsArticlesAdapter.onItemsChanged();
        } else if (resource instanceof Resource.Error) {
            searchResultsArticlesAdapter.onNoResults();
        } else if (resource instanceof Resource.Idle) {
            searchResultsArticlesAdapter.onNoResults();
        }
    }
}
