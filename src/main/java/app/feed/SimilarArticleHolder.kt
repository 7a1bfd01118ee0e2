/*
 * Binds an article shown as a similar result. After the base bind it sets the similar-result
 * background and creates fresh layout listeners starting from default Bounds. It then hooks an
 * attach listener and the layout listener to the title view, whose lines are capped at 5. The
 * label listener is created only when the holder has a summary view.
 */
package app.feed

import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import app.article.views.ArticleLayoutHelper
import app.article.views.ArticleTextStyler
import feed.items.ArticleItem
import app.images.ArticleImageLoader
import app.issue.ImageRegion
import app.reader.actions.ReadingMode
import app.ui.articleactions.ArticleActionCallbacks
import com.evsanor.eldoradonewstimes.android.R

class SimilarArticleHolder(itemView: View) : ArticleViewHolder2(itemView) {

    private lateinit var layoutListener: SimilarLayoutListener
    private var labelLayoutListener: SimilarLabelLayoutListener? = null

    override fun applyStyles() {
        super.applyStyles()

        ArticleTextStyler.instance.applySubheadStyle(titleView)
    }

    override fun showsLabel() = true

    override fun showsDivider() = false

    override fun showsBanner() = false

    override fun bind(item: ArticleItem, listener: ArticleActionCallbacks, imageLoader: ArticleImageLoader, articlePreviewLayoutManager: ArticleLayoutHelper, mode: ReadingMode) {
        super.bind(item, listener, imageLoader, articlePreviewLayoutManager, mode)

        backgroundView?.background = ResourcesCompat.getDrawable(itemView.resources, R.drawable.search_results_article_similar_background, null)

        // A new SimilarLayoutListener is made on each bind and replaces the previous reference in
        // this lateinit field.
        layoutListener = SimilarLayoutListener(ArticleViewHolder2.Bounds(), this, item)
        if (summaryView != null) {
            labelLayoutListener = SimilarLabelLayoutListener(ArticleViewHolder2.Bounds(), this, item)
        }
        titleView.addOnAttachStateChangeListener(SimilarAttachListener(this))
        titleView.addOnLayoutChangeListener(layoutListener)
        titleView.maxLines = 5
    }


    /**
     * Returns the image container's current params unchanged; the width and image region arguments
     * are not used.
     */
    override fun getImageLayoutParams(currentImageWidthPx: Int, bestImage: ImageRegion): ViewGroup.LayoutParams? {
        return imageContainer?.layoutParams
    }

    companion object
}
