package com.evsanor.dravino.android.search;

/**
 * The posted step of a search view whose query was cleared. Runs after the query text became
 * empty, unless typing removed it first: the pending step is forgotten and the query listener is
 * told the query changed.
 */
public final class QueryClearedRunnable implements Runnable {
    public final SearchView searchView;

    public QueryClearedRunnable(SearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public void run() {
        SearchView view = this.searchView;
        view.pendingClearRunnable = null;
        if (view.queryTextListener != null) {
            view.queryTextListener.onQueryChanged();
        }
    }
}
