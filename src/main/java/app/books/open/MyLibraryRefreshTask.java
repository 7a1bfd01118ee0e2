/*
 * Refreshes one cached row view when the library row it shows matches rowId. run reads the weakly
 * held view. It calls onChanged only if the view still exists and its wrapped issue has that
 * serialId.
 */
package app.books.open;

import app.libraryviews.LibraryItemView;

final class MyLibraryRefreshTask implements Runnable {
    public final MyLibraryPresenter.ItemCache.CachedItem cachedItem;
    public final long rowId;

    public MyLibraryRefreshTask(MyLibraryPresenter.ItemCache.CachedItem cachedItem, long rowId) {
        this.cachedItem = cachedItem;
        this.rowId = rowId;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean matches;
        MyLibraryPresenter.ItemCache.CachedItem cachedItem = this.cachedItem;
        long rowId = this.rowId;
        LibraryItemView itemView = cachedItem.itemRef.get();
        LibraryItemWrapper myLibraryGroupItem = itemView != null ? itemView.getMyLibraryGroupItem() : null;
        // A cleared reference, a missing wrapper or issue, or a view now showing another issue is
        // skipped.
        if (myLibraryGroupItem != null && myLibraryGroupItem.item != null && myLibraryGroupItem.item.serialId == rowId) {
            matches = true;
        } else {
            matches = false;
        }
        if (matches) {
            itemView.onChanged();
        }
    }
}
