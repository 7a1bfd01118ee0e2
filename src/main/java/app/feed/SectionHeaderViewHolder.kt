/*
 * Binds a titled header row. The title is always set. Only a HomeFeedSectionHeaderItem supplies a
 * section type, subtitle and category, and these drive subtitle visibility, the title margin and
 * the icon or stripe styling through the shared CategoryStyles in the companion.
 */
package app.feed

import android.content.Context
import android.text.TextUtils
import android.view.View
import androidx.core.graphics.drawable.DrawableCompat
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.Service
import app.util.DeviceUtils
import feed.items.FeedItem
import feed.items.HomeFeedSectionHeaderItem
import feed.items.TitledItem
import app.reader.actions.ReadingMode
import app.article.views.ArticleLayoutHelper
import app.ui.articleactions.ArticleActionCallbacks
import theme.FeedTheme

class SectionHeaderViewHolder(view: View) : FeedViewHolder<FeedItem>(view) {

    val titleView: TextView = view.findViewById(R.id.title)
    val subtitleView: TextView = view.findViewById(R.id.sub_title)
    val iconView: ImageView = view.findViewById(R.id.title_icon)
    val stripeView: View = view.findViewById(R.id.title_stripe)
    override fun recycle() {}

    override fun bind(service: Service, item: FeedItem, listener: ArticleActionCallbacks, theme: FeedTheme, articlePreviewLayoutManager: ArticleLayoutHelper, mode: ReadingMode) {
        item as TitledItem

        titleView.setText(item.title)

        // These defaults stay in force for items that are not home feed sections, giving no
        // subtitle and no icon.
        var subtitle: String? = null
        var category: String? = null
        var type = -1
        var isSection = false

        if (item is HomeFeedSectionHeaderItem) {
            val section = item.section
            type = section.type
            subtitle = section.subtitle

            category = section.category
            isSection = true
        }

        // isEmpty is true for both null and "", so either hides the subtitle.
        val hasSubtitle = !TextUtils.isEmpty(subtitle)
        subtitleView.visibility = if (hasSubtitle) View.VISIBLE else View.GONE
        // Next, the title's top margin becomes 0 with a subtitle and 4 dp without one; at density
        // 2 that is 8 px.
        subtitleView.text = subtitle

        (titleView.layoutParams as ViewGroup.MarginLayoutParams).topMargin = ((if (hasSubtitle) 0f else 4f) * DeviceUtils.density).toInt()

        // Icon and stripe are only styled for home feed sections
        if (isSection) {
            // A known icon is shown and tinted with the category colour; a null icon falls through
            // to the run block.
            categoryStyles.getCategoryIcon(type, category)?.let {
                iconView.setImageResource(it)
                iconView.visibility = View.VISIBLE
                DrawableCompat.setTint(iconView.drawable, categoryStyles.getCategoryColor(category, itemView.context))
            } ?:

            run {
                // Without an icon the stripe takes the primary colour instead.
                stripeView.setBackgroundColor(itemView.resources.getColor(R.color.colorPrimary))
                iconView.visibility = View.GONE
            }
        } else {
            // Rows that are not sections clear the stripe background, which a reused holder may
            // still carry from an earlier bind.
            stripeView.background = null
            iconView.visibility = View.GONE
        }
    }

    class CategoryStyles {

        // Icon by section type; type 6 picks it by category name
        fun getCategoryIcon(type: Int, category: String?) = when (type) {
            4 -> R.drawable.ic_readerchoice_filled
            0 -> R.drawable.ic_top_filled
            7 -> R.drawable.ic_topic_filled
            // The category match is exact and case-sensitive, so a null or unlisted name gives no
            // icon; "Technology" and "Tech" share one icon.
            6 -> when (category) {
                "International" -> R.drawable.ic_international
                "Business" -> R.drawable.ic_business
                "Politics" -> R.drawable.ic_politics_filled
                "Sports" -> R.drawable.ic_sports
                "Entertainment" -> R.drawable.ic_entertainment
                "Technology", "Tech" -> R.drawable.ic_technology_filled
                "Health" -> R.drawable.ic_health_filled
                "Science" -> R.drawable.ic_science
                "Arts" -> R.drawable.ic_art_filled
                "Recommended" -> R.drawable.ic_readerchoice_filled
                "Editorial" -> R.drawable.ic_editorial
                else -> null
            }
            else -> null
        }

        /**
         * The hex literals exceed Int's range and are Longs. toInt keeps their low 32 bits as an
         * ARGB int, and an unlisted or null category falls back to the primary colour.
         */
        fun getCategoryColor(category: String?, context: Context) = when (category) {
            "International" -> 0xffcc0000
            "Business" -> 0xff0c589e
            "Sports" -> 0xff4ed37c
            "Entertainment" -> 0xff6c56d6
            "Technology", "Tech" -> 0xff26ade0
            "Editorial" -> 0xffee9317
            else -> context.resources.getColor(R.color.colorPrimary)
        }.toInt()
    }

    companion object {
        /**
         * A single stateless instance shared by every holder.
         */
        val categoryStyles = CategoryStyles()
    }
}
