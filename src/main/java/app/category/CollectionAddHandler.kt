/*
 * Keeps the bookmarks list in sync after an article event, first scrolling it back to the top. If
 * the current collection is visible for the article's collections, the article is put at the head
 * of the source list and the adapter list. Otherwise its row is removed by display title. The
 * empty state is refreshed in either case.
 */
package app.category

import app.events.ArticleEvent
import app.homefeed2.NonSearchCollectionFragment
import hub.HubItemWrapper
import app.hub.TabletHubItemWrapper
import app.util.DeviceUtils
import feed.items.ArticleItem

class CollectionAddHandler(private val fragment: BookmarksFragment) : (ArticleEvent) -> Unit {
    override fun invoke(event: ArticleEvent) {
        fragment.recyclerView?.scrollToPosition(0)
        val adapter = fragment.adapter
        val collection = (adapter.source as NonSearchCollectionFragment).collection
        val collections = event.article.collections
        val wasAdded: Boolean
        if (BookmarksFragment.isCollectionVisible(fragment, collection, collections)) {
            if (event.article != null) {
                val source = adapter.source
                val articles = source.articles
                // Duplicates are detected by display title, so an article already listed is
                // neither added nor given a new row.
                val isEmpty = articles.none { it.displayTitle == event.article.displayTitle }
                if (isEmpty) {
                    articles.add(0, event.article)
                    source.notifyArticlesChanged()
                }
                wasAdded = isEmpty
            } else {
                wasAdded = false
            }
            if (wasAdded) {
                val item = ArticleItem(event.article)
                // Tablets get a TabletHubItemWrapper and phones a HubItemWrapper.
                adapter.items.add(0, if (DeviceUtils.isTablet()) TabletHubItemWrapper(item) else HubItemWrapper(item))
                adapter.notifyItemInserted(0)
            }
        } else {
            adapter.removeItem(event.article.displayTitle)
        }
        fragment.updateEmptyState()
    }
}
