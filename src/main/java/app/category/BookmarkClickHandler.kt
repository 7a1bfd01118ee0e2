/*
 * Routes one click to one of two actions, chosen by kind, and casts the owner and the two
 * arguments to the types that action needs. Kind 0 opens the collection dialog for a bookmarks
 * fragment. Every other kind opens a bookmark's section menu for a page-set view holder.
 */
package app.category

import android.view.View
import app.collections3.CollectionDialog
import app.feed.PageSetViewHolder
import app.homefeed2.BookmarksFeed
import app.ui.articleactions.ArticleActionCallbacks
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.core.Service
import selection.CollectionSelectListener
import social.gift.ArticleItem
import social.gift.Bookmark

class BookmarkClickHandler(
    private val owner: Any,
    private val argument1: Any,
    private val argument2: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The casts run at click time, not at construction. An owner or argument of the wrong type
        // for the chosen kind throws ClassCastException only when the view is tapped.
        when (kind) {
            0 -> {
                val fragment = owner as BookmarksFragment
                val service = argument1 as Service
                val profileId = argument2 as String
                val dialog = CollectionDialog(
                    androidx.appcompat.view.ContextThemeWrapper(fragment.context, R.style.Theme_Dravino),
                    service,
                    profileId,
                    (fragment.adapter.source as BookmarksFeed).collection
                ).apply {
                    // The dialog's current collection comes from the fragment adapter's source, so
                    // the fragment must already hold an adapter.
                    selectListener = CollectionSelectListener(fragment, service, profileId)
                }
                dialog.show()
            }
            else -> {
                val holder = owner as PageSetViewHolder
                val callbacks = argument1 as ArticleActionCallbacks
                val bookmark = argument2 as Bookmark
                // The article item pairs the bookmark's id with the holder's service, and the menu
                // goes to the holder's context menu.
                callbacks.onSectionMenu(ArticleItem(bookmark.bookmarkId, holder.service), holder.contextMenu)
            }
        }
    }
}
