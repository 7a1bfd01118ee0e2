/*
 * Binds a CardItem to a PublicationsHomeView, showing the card's issues or, when it has none, its
 * newspapers. A stored state object is passed back to the view only when the card's hash matches
 * the one from the previous bind.
 */
package homeitems

import android.os.Parcelable
import app.ui.articleactions.ArticleActionCallbacks
import app.article.views.ArticleLayoutHelper
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.catalog.NewspaperFilter
import com.evsanor.dravino.android.home.view.PublicationsHomeView
import com.evsanor.dravino.android.publications.model.toHubItemViewPublications
import app.feed.FeedViewHolder
import feed.items.CardItem
import feed.items.FeedItem
import theme.FeedTheme
import app.reader.actions.ReadingMode

class ProfileEvent(view: PublicationsHomeView) : FeedViewHolder<FeedItem>(view) {
    private var savedHash = 0
    private var savedState: Parcelable? = null

    override fun bind(
        service: Service?,
        item: FeedItem,
        listener: ArticleActionCallbacks,
        publicationActionCallbacks: FeedTheme?,
        articlePreviewLayoutManager: ArticleLayoutHelper,
        mode: ReadingMode
    ) {
        // Any item other than a CardItem throws a ClassCastException here.
        item as CardItem
        with(itemView as PublicationsHomeView) {
            val card = item.card
            singleTitle = card.isSingleTitle
            setIdObject(card.filter)
            val cardHash = card.hashCode()
            // On a hash mismatch the stored state is cleared and null is passed, so state kept for
            // one card is not handed to a different one.
            val savedState = if (cardHash == savedHash) savedState else null.also { savedState = it }
            val data = card.issues.takeIf { it.isNotEmpty() } ?: card.newspapers
            displayNewspapers(data.toHubItemViewPublications(), card.thumbnailUrl ?: "", savedState, NewspaperFilter.FilterMode.All)
            // Recorded after display so the next bind can compare against it.
            savedHash = cardHash
        }
    }

    override fun recycle() {
    }
}
