/*
 * Resizes an article preview whenever its summary view is laid out with new bounds. Each such pass
 * recomputes how many summary lines fit under the title and rebinds the summary. When the holder's
 * layout is enabled, it also measures the title and summary with StaticLayout and sets the image
 * container's height from the result. The holder supplies the views, the text width that
 * ArticlePreviewHolder.bind computes, and the summary binding.
 */
package app.feed

import android.text.Layout
import android.text.StaticLayout
import android.view.View
import android.view.ViewGroup
import app.category.UpdateRunnable
import feed.items.ArticleItem
import kotlin.math.max
import kotlin.math.min

class ArticleLayoutListener(var lastBounds: ArticleViewHolder2.Bounds,
                            val preview: ArticlePreviewHolder,
                            val article: ArticleItem) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        val currentBounds = ArticleViewHolder2.Bounds(left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
        // Bounds are compared with equals, so a repeated layout at the same coordinates skips the
        // remeasure and the posted runnable.
        if (currentBounds == lastBounds) {
            return
        }
        lastBounds = currentBounds
        // Uses the title view's rendered line count: a 3-line title leaves 1 summary line, and a
        // 5-line title leaves 0.
        val allowedSummaryLines = max(0, 4 - preview.titleView!!.lineCount)
        preview.summaryView!!.maxLines = allowedSummaryLines
        preview.bindSummary(preview.summaryView, article.article)
        val p = preview
        if (p.layoutEnabled) {
            // Make the image as tall as the title and summary text beside it
            val titleTextLayout = StaticLayout(p.titleView!!.text, p.titleView!!.paint,
                    p.textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 1f, true)

            val titleLines = min(p.titleView!!.maxLines, titleTextLayout.lineCount)
            p.contentContainer?.let { cc ->
                val lp = cc.layoutParams as ViewGroup.MarginLayoutParams
                val baseHeight = lp.height + lp.bottomMargin
                // getLineBottom of the last shown title line is the pixel height of the visible
                // title text, added to the content container's height and bottom margin.
                var fullHeight = baseHeight + titleTextLayout.getLineBottom(titleLines - 1)
                val summaryView = p.summaryView
                val summaryText = summaryView?.text
                if (summaryView != null && !summaryText.isNullOrEmpty()) {
                    val summaryTextLayout = StaticLayout(summaryView.text, summaryView.paint,
                            p.textWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 1f, true)
                    val summaryLines = min(summaryView.maxLines, summaryView.lineCount)
                    fullHeight += summaryTextLayout.getLineBottom(summaryLines - 1)
                }
                p.imageContainer?.layoutParams?.height = fullHeight
            }
        }
        p.titleView.postDelayed(UpdateRunnable(p, 2), 1)
    }
}
