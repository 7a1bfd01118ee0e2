package listviews;

import listadapters.ItemsAdapter;

/** A list screen that shows its items through an ItemsAdapter and is told when they change. */
public abstract class ItemListView {
    public ItemsAdapter adapter;

    /** Called after the adapter got a new item list. */
    public abstract void onItemsUpdated();
}
