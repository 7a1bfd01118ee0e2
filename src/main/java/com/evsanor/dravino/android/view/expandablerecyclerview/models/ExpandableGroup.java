package com.evsanor.dravino.android.view.expandablerecyclerview.models;

import java.util.List;

/** A group of an expandable list: a title and the child items shown when it is open. */
public class ExpandableGroup<T> {
    public final String title;
    public final List<T> items;

    public ExpandableGroup(String title, List<T> items) {
        this.title = title;
        this.items = items;
    }

    public final String getTitle() {
        return this.title;
    }

    public final List<T> getItems() {
        return this.items;
    }

    /** The number of children; 0 for a group without a list. */
    public final int getItemCount() {
        return this.items != null ? this.items.size() : 0;
    }
}
