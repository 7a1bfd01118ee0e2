/*
 * Binds a feed row that hosts a RecyclerView of Interest entries. bind only stores the listener
 * and empties the carousel's list, and recycle drops the listener. The companion's diffCallback
 * tells a ListAdapter how to compare Interest values.
 */
package app.feed

import android.view.View
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.Service
import app.catalog3.Interest
import feed.items.FeedItem
import feed.items.ProgressItem
import app.reader.actions.ReadingMode
import app.article.views.ArticleLayoutHelper
import app.ui.articleactions.ArticleActionCallbacks
import theme.FeedTheme

class InterestsCarouselViewHolder(view: View) : FeedViewHolder<FeedItem>(view) {

    val carousel: RecyclerView = view.findViewById(R.id.interests_carousel)

    override fun recycle() {
        listener = null
    }

    @JvmField var listener: ArticleActionCallbacks? = null

    override fun bind(service: Service, item: FeedItem, listener: ArticleActionCallbacks, theme: FeedTheme, layoutHelper: ArticleLayoutHelper, mode: ReadingMode) {
        // The cast only checks the row type; the item is not read further.
        item as ProgressItem

        // The listener is kept until recycle. submitList(null) then empties the carousel on each
        // bind.
        this.listener = listener
        (carousel.adapter as ListAdapter<Interest, RecyclerView.ViewHolder>).submitList(null)
    }

    companion object {
        /**
         * Items match by id, and contents match by name only, so a change to any other field of an
         * Interest with the same id and name is not redrawn.
         */
        val diffCallback = object : DiffUtil.ItemCallback<Interest>() {
            override fun areItemsTheSame(oldItem: Interest, newItem: Interest): Boolean {
                return oldItem.id == newItem.id
            }

            override fun areContentsTheSame(oldItem: Interest, newItem: Interest): Boolean {
                return oldItem.name == newItem.name
            }
        }
    }
}
