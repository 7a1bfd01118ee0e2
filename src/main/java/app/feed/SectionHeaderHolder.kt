/*
 * Binds section header rows in the feed. bind casts the generic feed item to TypedItem, and
 * bindType derives every visible part of the header from the item's ItemType. The type chooses the
 * title string, font size, title bottom margin, elevation, "see all" label, icon and top divider.
 * Label and icon clicks go to listeners that receive the callbacks, the type and this holder.
 * Instances come from the companion's create.
 */
package app.feed

import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.di.AppContainer
import app.config.AppConfig.HomeToolbarType
import feed.items.FeedItem
import feed.items.TypedItem
import feed.items.TypedItem.ItemType
import app.article.views.ArticleLayoutHelper
import theme.FeedTheme
import app.reader.actions.ReadingMode
import app.ui.articleactions.ArticleActionCallbacks
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.Service

open class SectionHeaderHolder(itemView: View) : FeedViewHolder<FeedItem>(itemView) {

    protected val titleView: TextView = itemView.findViewById<TextView>(R.id.title)
    private val descriptionView: TextView? = itemView.findViewById(R.id.description)
    protected val titleContainer: ViewGroup = itemView.findViewById(R.id.title_container)
    private val imageView: ImageView = itemView.findViewById(R.id.image)
    val labelView: TextView = itemView.findViewById(R.id.label)
    private val topDivider: View = itemView.findViewById(R.id.top_divider)
    private val bottomDivider: View = itemView.findViewById(R.id.bottom_divider)

    override fun bind(app: Service, item: FeedItem, listener: ArticleActionCallbacks, theme: FeedTheme?, layoutHelper: ArticleLayoutHelper, mode: ReadingMode) {
        // The cast throws ClassCastException if a header row is bound with a FeedItem that is not
        // a TypedItem; the theme argument is dropped.
        val header = item as TypedItem
        bind(app, header, listener, layoutHelper, mode)
    }

    /**
     * Header views hold nothing to release, and subclasses cannot add recycle work.
     */
    final override fun recycle() {
    }

    open fun bind(app: Service, item: TypedItem, listener: ArticleActionCallbacks, articlePreviewLayoutManager: ArticleLayoutHelper, mode: ReadingMode) {
        bindType(item.type, listener)
    }

    fun bindType(type: ItemType, listener: ArticleActionCallbacks) {
        val context = itemView.context

        // An empty resource string falls back to the placeholder string; HEADER and NEWSPAPER keep
        // this title.
        var title = context.getString(R.string.newspaper_details_label)
        if (title.isEmpty()) {
            title = context.getString(R.string.newspaper_details_label_placeholder)
        }

        // Same fallback for the RSS title: an empty collection name gives the online stories
        // string.
        var rssTitle = context.getString(R.string.home_collection_name)
        if (rssTitle.isEmpty()) {
            rssTitle = context.getString(R.string.online_stories)
        }


        when (type) {
            ItemType.HEADER -> {

            }
            ItemType.NEWSPAPER -> {

            }
            ItemType.RSS -> title = rssTitle
            ItemType.DOWNLOADED -> title = context.getString(R.string.my_downloads)
            ItemType.BOOKMARKS -> title = context.getString(R.string.saved_articles)
            ItemType.INTERESTS -> title = context.getString(R.string.recommended_interests)
            ItemType.SEARCH_PUBLICATIONS -> title = context.getString(R.string.local_store_title)
            ItemType.SEARCH_INTERESTS -> title = context.getString(R.string.userinterests_title)
            ItemType.SEARCH_STORIES -> title = context.getString(R.string.stories)
            ItemType.SEARCH_BOOKS -> title = context.getString(R.string.books)
        }
        titleView.text = title

        val fontResId = when (type) {
            // Only HEADER and NEWSPAPER use the large font; the size is set in raw pixels because
            // getDimension already returns pixels.
            ItemType.HEADER, ItemType.NEWSPAPER -> R.dimen.section_header_font_large
            else -> R.dimen.section_header_font
        }
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.resources.getDimension(fontResId))

        val bottomPadding = when (type) {
            // HEADER gets no bottom margin under its title; every other type gets the padding
            // dimension, truncated to an Int.
            ItemType.HEADER -> 0
            else -> context.resources.getDimension(R.dimen.section_header_padding_bottom).toInt()
        }
        val titleLp = titleContainer.layoutParams as ViewGroup.MarginLayoutParams
        titleLp.bottomMargin = bottomPadding

        val lp = itemView.layoutParams as ViewGroup.MarginLayoutParams
        // Only INTERESTS headers get an elevation set here.
        if (type == ItemType.INTERESTS) {
            val dimenId = R.dimen.feed_interests_section_elevation
            ViewCompat.setElevation(itemView, context.resources.getDimension(dimenId))
        }
        // The top margin is reset to 0 on every bind, whatever the type.
        lp.topMargin = 0

        // This when is used as a value and lists each ItemType without an else, so a new type must
        // be added here before the code compiles.
        val labelText = when (type) {
            ItemType.NEWSPAPER -> context.getString(R.string.see_all)
            ItemType.RSS -> ""
            ItemType.DOWNLOADED -> context.getString(R.string.see_all)
            ItemType.BOOKMARKS -> ""
            ItemType.INTERESTS -> context.getString(R.string.see_all)
            ItemType.SEARCH_PUBLICATIONS -> context.getString(R.string.see_all)
            ItemType.SEARCH_INTERESTS -> context.getString(R.string.see_all)
            ItemType.SEARCH_STORIES -> context.getString(R.string.see_all)
            ItemType.SEARCH_BOOKS -> context.getString(R.string.see_all)
            ItemType.HEADER -> ""
        }
        labelView.text = labelText
        // An empty label (RSS, BOOKMARKS, HEADER) is GONE and takes no space; the click listener
        // is set either way.
        labelView.visibility = if (labelText.isEmpty()) View.GONE else View.VISIBLE
        labelView.setOnClickListener(HeaderLabelClickListener(listener, type, this))

        val resId = when (type) {
            // Only RSS gets an icon; 0 means no image, which makes setImage hide the view.
            ItemType.NEWSPAPER, ItemType.DOWNLOADED, ItemType.BOOKMARKS, ItemType.HEADER, ItemType.INTERESTS, ItemType.SEARCH_PUBLICATIONS, ItemType.SEARCH_INTERESTS, ItemType.SEARCH_STORIES, ItemType.SEARCH_BOOKS -> 0
            ItemType.RSS -> R.drawable.ic_menu_24dp
        }
        setImage(resId)
        // INVISIBLE keeps the divider's space in the layout for every type other than RSS.
        topDivider.visibility = if (type == ItemType.RSS) View.VISIBLE else View.INVISIBLE
        imageView.setOnClickListener(HeaderIconClickListener(listener, type, this))
    }

    fun setImage(icon: Int) {
        imageView.setImageResource(icon)
        // The icon only shows with the sticky home toolbar
        imageView.visibility = if (icon != 0 && AppContainer.getExistingInstance().getAppConfiguration().oemBuildParams.homeToolbarType === HomeToolbarType.Sticky) View.VISIBLE else View.GONE
    }

    fun setBottomDividerVisible(isVisible: Boolean) {
        // A hidden divider uses INVISIBLE, so the row keeps its size whether or not the divider
        // shows.
        bottomDivider.visibility = if (isVisible) View.VISIBLE else View.INVISIBLE
    }

    companion object {
        /** The companion under the names the Java factories use. */
        @JvmField val FACTORY = this
        @JvmField val INSTANCE = this

        fun create(parent: ViewGroup?): SectionHeaderHolder {
            // attachToRoot is false: the parent only supplies layout params, and the view is not
            // added to it here.
            val view = LayoutInflater.from(parent?.context).inflate(R.layout.section_header, parent, false)
            return SectionHeaderHolder(view)
        }
    }
}
