/*
 * Inflates the My Library filter panel and fills its recycler with a vertical list driven by a
 * MyLibraryFilterAdapter. The adapter's filter events go to a FilterPanelListener built around
 * this view. setIsPopup can later switch the adapter's popup mode.
 */
package com.evsanor.dravino.android.mylibrary

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filterpanel.FilterPanelListener
import com.evsanor.eldoradonewstimes.android.R

class DownloadedFilterPanelView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private companion object {
        const val DEFAULT_STATE = 0
    }

    private lateinit var filterAdapter: MyLibraryFilterAdapter

    init {
        LayoutInflater.from(context).inflate(R.layout.my_library_filter_panel_view, this)

        filterAdapter =
            MyLibraryFilterAdapter(context).apply {
                filterListener = FilterPanelListener(this@DownloadedFilterPanelView)
            }
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = filterAdapter
        }
    }

    fun setIsPopup(isPopup: Boolean) {
        // The cast holds because init installed a MyLibraryFilterAdapter on this recycler. The
        // same adapter instance is also kept in filterAdapter.
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            (adapter as MyLibraryFilterAdapter).popupMode = isPopup
        }
    }
}
