/*
 * Callback told which search section had its sort order changed.
 */
package com.evsanor.dravino.android.publications.adapter;

public interface OnSortChangedListener {
    void onSortChanged(SearchPagerAdapter.SearchSection searchSection);
}
