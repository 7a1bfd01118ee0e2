package com.evsanor.dravino.android.publications.view

import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.view.SearchView

/**
 * Keeps the filter's query in step with the toolbar's search field; submitting (or clearing)
 * the search hands the filter to the toolbar's filter listener, and going back shows the search
 * icon again.
 */
class ToolbarSearchListener(
    private val filter: NewspaperFilter,
    private val toolbar: PublicationsToolbar
) : SearchView.SearchListener {

    override fun onBackClicked() {
        toolbar.setSearchIconVisible(true)
    }

    override fun onCloseClicked() {
        filter.query = null
        toolbar.listener?.onFilterSelected(filter)
    }

    override fun onQueryChanged(query: String) {
        filter.query = query
    }

    override fun onSearchSubmitted() {
        toolbar.listener?.onFilterSelected(filter)
    }
}
