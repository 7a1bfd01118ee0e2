package delegates;

import androidx.collection.SparseArrayCompat;

/**
 * The delegates of a list adapter keyed by view type: each added delegate gets the next free view
 * type, starting at 0, in the order they are added.
 */
public final class DelegateManager<T> {
    public final SparseArrayCompat<ListDelegate<T>> delegates = new SparseArrayCompat<>();

    public final DelegateManager<T> addDelegate(ListDelegate delegate) {
        int viewType = delegates.size();
        while (delegates.get(viewType) != null) {
            viewType++;
        }
        delegates.put(viewType, (ListDelegate<T>) delegate);
        return this;
    }
}
