/*
 * Shows publications as a home-screen carousel on top of the shared section view. It supplies a
 * thumbnail adapter, cell sizes taken from dimension resources, and the carousel layout. Item
 * clicks, and taps on the empty view's choose-publications button, go to the single ItemListener.
 * When emptyViewEnabled is set, an empty list swaps the recycler for an empty view after the
 * superclass has displayed the data.
 */
package com.evsanor.dravino.android.home.view

import android.content.Context
import android.graphics.Point
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import app.di.appContainer
import app.publications.thumbnail.HubThumbnailAdapter
import app.publications.ui.HubItemAdapter
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.publications.model.HubItemView
import com.evsanor.dravino.android.publications.view.PublicationsSectionView

class
PublicationsHomeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
        PublicationsSectionView(context, attrs) {

    private companion object {
        const val INITIAL_VALUE = 0
    }

    // This flag is read when the adapter is built and when the item height is requested, so it
    // must be set before those calls to take effect.
    var singleTitle = false
    var emptyViewEnabled = false
                          set(enabled) {
                              field = enabled
                          }

    var listener: ItemListener? = null

    // Clicks from the adapter reach listener only if one is set at click time. Long clicks are not
    // wired here.
    override fun createAdapter(baseUrl: String, pageSize: Point, mode: NewspaperFilter.FilterMode): HubItemAdapter {
        val adapter = HubThumbnailAdapter(
            baseUrl,
            pageSize,
            subscription,
            singleTitle,
            mode
        )
        adapter.emptyStateEnabled = true
        adapter.clickListener = object : HubThumbnailAdapter.ViewClickListener {
            override fun onViewClick(view: View) {
                listener?.onItemClick(view)
            }
        }
        return adapter
    }

    override fun getItemHeight(): Int {
        // Multi-publication builds use the single-title or multi-publication height. Otherwise the
        // featured height applies.
        return if (appContainer().appConfiguration.display.multiPublication) {
            context.resources.getDimensionPixelOffset(
                if (singleTitle) R.dimen.publications_home_cell_height_singletitle
                else R.dimen.publications_home_cell_height_multipub
            )
        } else {
            context.resources.getDimensionPixelOffset(R.dimen.publications_featured_cell_height)
        }
    }

    override fun getItemWidth(): Int {
        return context.resources.getDimensionPixelOffset(
            if (appContainer().appConfiguration.display.multiPublication) {
                R.dimen.publications_home_cell_width_multipub
            } else {
                R.dimen.publications_featured_cell_width

            }
        )
    }

    override fun getCellSpacing(): Int {
        return context.resources.getDimensionPixelOffset(R.dimen.publications_featured_cell_spacing)
    }

    override fun getLayoutId(): Int {
        return R.layout.publications_home_carousel_view
    }

    // The given width and height are used as they are, with no scaling.
    override fun computeItemSize(itemWidth: Int, itemHeight: Int): Point {
        return Point(itemWidth, itemHeight)
    }

    open interface ItemListener {
        fun onItemClick(view: View?)
        fun onItemLongClick(view: View?)
    }

    override fun displayNewspapers(
        newspapers: List<HubItemView<*>>,
        baseUrl: String, state: Parcelable?,
        mode: NewspaperFilter.FilterMode
    ) {
        // The superclass always receives FilterMode.All, whatever mode the caller passes.
        super.displayNewspapers(newspapers, baseUrl, state, NewspaperFilter.FilterMode.All)
        val isEmpty = newspapers.isEmpty()
        // With the flag off, the visibility of the recycler and the empty view is left untouched.
        if (emptyViewEnabled) {
            itemsRecycler.visibility = if (isEmpty) View.GONE else View.VISIBLE
            findViewById<View>(R.id.publications_carousel_empty_view).visibility =
                if (isEmpty) View.VISIBLE else View.GONE

            // The button passes its own view to onItemClick, so a listener can tell it apart from
            // a carousel item by that view.
            if (isEmpty) {
                findViewById<View>(R.id.publications_carousel_empty_btn_choose_publications).setOnClickListener {
                    listener?.onItemClick(it)
                }
            }
        }
    }
}
