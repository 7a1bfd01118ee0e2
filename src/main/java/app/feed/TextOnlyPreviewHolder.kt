/*
 * Binds a text-only article preview. After the base bind it lays the title out with StaticLayout
 * at the available width and caps the title at four lines. The summary gets whatever is left of
 * those four, and is hidden when nothing is left.
 */
package app.feed

import android.text.Layout
import android.text.StaticLayout
import android.view.View
import app.article.views.ArticleLayoutHelper
import app.article.views.ArticleTextStyler
import feed.items.ArticleItem
import app.images.ArticleImageLoader
import app.reader.actions.ReadingMode
import app.ui.articleactions.ArticleActionCallbacks
import app.util.DeviceUtils
import kotlin.math.max
import kotlin.math.min

class TextOnlyPreviewHolder(itemView: View) : ArticleViewHolder2(itemView) {

    override fun applyStyles() {
        super.applyStyles()

        ArticleTextStyler.instance.applySubheadStyle(titleView)
    }

    override fun showsLabel() = false

    override fun bind(item: ArticleItem, listener: ArticleActionCallbacks, imageLoader: ArticleImageLoader, articlePreviewLayoutManager: ArticleLayoutHelper, mode: ReadingMode) {
        super.bind(item, listener, imageLoader, articlePreviewLayoutManager, mode)

        val article = item.article
        // Available width minus 32dp of padding
        val width = item.index - (32 * DeviceUtils.density).toInt()

        // Example: index 720 at density 2.0 leaves 720 - 64 = 656 px; when the result is zero or
        // less, the line limits below are not set.
        if (width > 0) {
            val titleText = if (article.getFirstNonEmptyC(true) != null) article.getFirstNonEmptyC(true)!!.text else ""
            // Extra line spacing is 0f here, unlike the 1f used by ArticlePreviewHolder.
            val titleTextLayout = StaticLayout(titleText, titleView.paint, width, Layout.Alignment.ALIGN_NORMAL, 1f,
                    0f, true)

            val maxLines = min(4, titleTextLayout.lineCount)
            titleView.maxLines = maxLines

            summaryView?.let { summaryView ->
                // Title and summary share four lines
                val allowedSummaryLines = max(0, 4 - titleTextLayout.lineCount)
                // A 4-line title leaves max(0, 0) = 0 lines, so the summary is GONE and its text
                // is cleared; a 1-line title leaves 3 lines.
                summaryView.visibility = if (allowedSummaryLines <= 0) View.GONE else View.VISIBLE
                summaryView.maxLines = allowedSummaryLines

                ArticleTextStyler.applyDefaultStyle(summaryView)
                summaryView.text = if (allowedSummaryLines <= 0) null else article.previewText
            }
        }
    }

    companion object {
        const val ZERO_OFFSET = 0
    }
}
