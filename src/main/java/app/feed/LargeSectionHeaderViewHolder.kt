/*
 * Large variant of the section header. The FeedItem overload casts to TypedItem and forwards. The
 * TypedItem overload runs the inherited bindType, and for a SectionHeaderItem it widens the
 * header, sets title and description sizes from dimension resources, blanks both texts, shows the
 * description and hides the label.
 */
package app.feed

import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.Service
import feed.items.FeedItem
import feed.items.SectionHeaderItem
import feed.items.TypedItem
import app.reader.actions.ReadingMode
import app.article.views.ArticleLayoutHelper
import app.ui.articleactions.ArticleActionCallbacks
import theme.FeedTheme

class LargeSectionHeaderViewHolder(private val root: View) : SectionHeaderHolder(root) {
    /**
     * The theme is ignored, and any item that is not a TypedItem makes the cast throw.
     */
    override fun bind(service: Service, item: FeedItem, listener: ArticleActionCallbacks, theme: FeedTheme?, layoutHelper: ArticleLayoutHelper, mode: ReadingMode) = bind(service, item as TypedItem, listener, layoutHelper, mode)

    override fun bind(service: Service, item: TypedItem, listener: ArticleActionCallbacks, layoutHelper: ArticleLayoutHelper, mode: ReadingMode) {

        // bindType runs for every TypedItem; the resizing below applies only to SectionHeaderItem.
        bindType(item.type, listener)

        if (item is SectionHeaderItem) {
            (titleContainer.parent as View).layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            // The description is optional in the layout, so the safe calls skip it when the view
            // is absent.
            val descriptionView: TextView? = root.findViewById(R.id.description)

            // COMPLEX_UNIT_PX is needed because getDimension already returns pixels; the default
            // SP unit would scale the size a second time.
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, root.context.resources.getDimension(R.dimen.section_header_font_large))

            // Title and description text are cleared here and not filled in by this method.
            titleView.setText(null)
            descriptionView?.setTextSize(TypedValue.COMPLEX_UNIT_PX, root.context.resources.getDimension(R.dimen.section_header_font_subtitle))
            descriptionView?.setText(null)
            descriptionView?.visibility = View.VISIBLE
            labelView.visibility = View.GONE
        }
    }

    companion object {

    }
}
