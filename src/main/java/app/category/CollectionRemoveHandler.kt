package app.category

import collectionevents.CollectionAddEvent as CollectionRemoveEvent
import app.homefeed2.NonSearchCollectionFragment
import feed.items.ArticleItem
import feed.items.SummaryItem

class CollectionRemoveHandler(private val fragment: BookmarksFragment) : (CollectionRemoveEvent) -> Unit {
    override fun invoke(event: CollectionRemoveEvent) {
        fragment.recyclerView?.scrollToPosition(0)
        val adapter = fragment.adapter
        val removedName = event.item.id
        val source = adapter.source
        val articles = source.items
        // Article rows match the removed id by display title and summary rows match it by bookmark id,
        // so either kind of row counts as listed.
        val isListed = articles.any {
            (it is ArticleItem && removedName == it.article.displayTitle) ||
                    (it is SummaryItem && it.summary.bookmarkId == removedName)
        }
        if (isListed) {
            val collection = (adapter.source as NonSearchCollectionFragment).collection
            if (!BookmarksFragment.isCollectionVisible(fragment, collection, event.collections)) {
                adapter.removeItem(event.item.id)
            }
            fragment.updateEmptyState()
        } else {
            // When no listed row matches, the adapter reloads fully instead of removing a row
            // locally.
            adapter.reload(false)
        }
    }
}
