// The app's own R8 lambda that the shrinker placed in androidx.car.app.navigation: the posted step
// of a search view whose query was cleared.
package androidx.car.app.navigation;

import com.evsanor.dravino.android.search.SearchView;

/**
 * Runs after the query text became empty, unless typing removed it first: the pending step is
 * forgotten and the query listener is told the query changed.
 */
public final class a_2 implements Runnable {
    public final SearchView searchView;

    public a_2(SearchView searchView) {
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
