package app.search2;

import android.widget.BaseAdapter;
import android.widget.Filterable;

/**
 * A base adapter for results in search view.
 */
public abstract class SearchResultsAdapter extends BaseAdapter implements Filterable {

    /**
     * Hook for subclasses to reset their state. By default it does nothing.
     */
    public void onReset() {
        // no-op
    }
}
