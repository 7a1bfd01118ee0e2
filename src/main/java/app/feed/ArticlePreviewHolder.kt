/*
 * Binds an article preview that places title and summary text beside an image. bind first derives
 * the text width, then lays out the title with StaticLayout to cap its lines, and gives the
 * summary whatever is left of four lines. It then attaches an ArticleLayoutListener that redoes
 * this split once the views are actually laid out. The listener reads textWidth, layoutEnabled and
 * the views from this holder.
 */
package app.feed

import android.text.Layout
import android.text.StaticLayout
import android.view.ViewGroup
import app.article.views.ArticleLayoutHelper
import app.article.views.ArticleTextStyler
import feed.items.ArticleItem
import app.images.ArticleImageLoader
import app.issue.ImageRegion
import app.reader.actions.ReadingMode
import app.ui.articleactions.ArticleActionCallbacks
import com.evsanor.eldoradonewstimes.android.R
import android.view.View
import kotlin.math.max
import kotlin.math.min

class ArticlePreviewHolder(itemView: View) : ArticleViewHolder2(itemView) {
    var textWidth: Int = 0
    var layoutListener: ArticleLayoutListener? = null

    val layoutEnabled = true

    override fun applyStyles() {
        super.applyStyles()

        ArticleTextStyler.instance.applySubheadStyle(titleView)
    }

    override fun showsLabel() = false

    override fun showsDivider() = false

    override fun showsBanner() = false

    override fun bind(item: ArticleItem, listener: ArticleActionCallbacks, imageLoader: ArticleImageLoader, articlePreviewLayoutManager: ArticleLayoutHelper, mode: ReadingMode) {
        // Width left for the text beside the image, without the horizontal margins
        imageContainer?.apply {
            val container = parent as ViewGroup
            val containerLp = container.layoutParams as ViewGroup.MarginLayoutParams
            val lp = layoutParams as ViewGroup.MarginLayoutParams
            // Example: index 1080, image width 300, container left margin 16 and a feed margin of
            // 24 on each side give 1080 - 300 - 16 - 48 = 716; a negative result is clamped to 0.
            textWidth = item.index - lp.width - containerLp.leftMargin - 2 * itemView.resources.getDimensionPixelOffset(R.dimen.feed_horizontal_margin)
            if (textWidth < 0) {
                textWidth = 0
            }
        }

        super.bind(item, listener, imageLoader, articlePreviewLayoutManager, mode)

        val article = item.article
        val firstItem = article.getFirstNonEmptyC(true)
        val titleText = firstItem?.text ?: ""
        val paintTitle = titleView.paint

        val titleTextLayout = StaticLayout(titleText, paintTitle, textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 1f, true)

        // A 6-line title gets maxLines 4, and the summary below then gets max(0, 4 - 6) = 0 lines.
        val maxLines = min(4, titleTextLayout.lineCount)
        titleView.maxLines = maxLines

        summaryView?.let { summaryView ->
            // Title and summary share four lines
            val allowedSummaryLines = max(0, 4 - titleTextLayout.lineCount)
            summaryView.maxLines = allowedSummaryLines
            summaryView.visibility = View.VISIBLE

            ArticleTextStyler.instance.applyBodyStyle(summaryView)

            bindSummary(summaryView, article)

            // The listener starts from default Bounds, so the first layout pass whose bounds
            // differ from those defaults triggers a remeasure.
            val lsnr = ArticleLayoutListener(ArticleViewHolder2.Bounds(), this, item)
            layoutListener = lsnr
            summaryView.addOnLayoutChangeListener(lsnr)
            summaryView.addOnAttachStateChangeListener(Resource(this))
        }
    }

    /**
     * Returns the image container's existing params unchanged; the requested width and the image
     * region are not used.
     */
    override fun getImageLayoutParams(currentImageWidthPx: Int, bestImage: ImageRegion): ViewGroup.LayoutParams? {
        return imageContainer?.layoutParams
    }

    companion object
}
