/*
 * Adapts a featured publications section: it supplies a featured adapter and takes cell sizes from
 * either the publication or the featured dimensions, depending on publicationLayout.
 */
package com.evsanor.dravino.android.publications.view

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import app.publications.ui.FeaturedNewspapersAdapter
import app.publications.ui.HubItemAdapter
import util.DeviceUtils
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.catalog.NewspaperFilter

class PublicationsFeaturedView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, val publicationLayout: Boolean = false
) : PublicationsSectionView(context, attrs) {

    override fun createAdapter(
        baseUrl: String,
        pageSize: Point,
        mode: NewspaperFilter.FilterMode
    ): HubItemAdapter = FeaturedNewspapersAdapter(baseUrl, pageSize, subscription).apply {
        // Copies the view's haveIssues onto the new adapter when it is created; the mode argument
        // is not used.
        haveIssues = this@PublicationsFeaturedView.haveIssues
    }

    override fun getItemHeight(): Int {

        val largeSection =
            context.resources.getBoolean(R.bool.publication_large_featured_section_for_tablets)
        var height: Int =
            context.resources.getDimensionPixelOffset(R.dimen.publications_featured_cell_height)

        // publicationLayout takes precedence; otherwise a tablet with the large-section flag gets
        // at least 40% of the shorter screen side, so a 1600×2560 screen raises a 500 px height to
        // 640.
        if (publicationLayout) {
            height = context.resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_height)
        } else if (largeSection && DeviceUtils.isTablet()) {
            val size = DeviceUtils.getScreenSize(context)
            height = Math.max(height, (Math.min(size.x, size.y) * 0.4).toInt())
        }
        return height
    }

    override fun getItemWidth(): Int {
        if (publicationLayout) {
            return context.resources.getDimensionPixelOffset(R.dimen.publications_publication_cell_width)
        } else {
            return context.resources.getDimensionPixelOffset(R.dimen.publications_featured_cell_width)
        }
    }

    override fun getCellSpacing(): Int =
        context.resources.getDimensionPixelOffset(R.dimen.publications_featured_cell_spacing)

    override fun computeItemSize(counter: Int, cellSpacing: Int) = Point(counter, cellSpacing)
}
