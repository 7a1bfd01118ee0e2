/*
 * Keeps a page navigation list in step with the page being read. setCurrentPage stores the last
 * page number in lastPageIndex, drives the animated preview and rewrites the toolbar position
 * title from the Issue in actionHandler. scrollToFirstTitledItemOnPage takes that issue's scale as
 * the current page and scrolls the list to it. Both touch lateinit views bound in onViewCreated,
 * so they must run after it. onViewCreated also clears actionHandler, so the title is left as it
 * is until an issue is set again.
 */
package app.category

import app.di.ServiceLocator
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.flow.base.FlowFragment
import com.evsanor.dravino.android.reading.nativeflow.views.AnimatedPagePreview
import app.reader.actions.ReadingMode
import feed.items.ArticleItem as ArticleCardView
import feed.items.TitledItem as SectionView
import app.issue2.Issue
import config.ReaderConfig
import app.issue.Article

class PageNavigationFragment : FlowFragment() {
    @JvmField
    var lastPageIndex = 0
    lateinit var tocMenuItem: View
    lateinit var mTitleCurrentPosition: TextView
    lateinit var mAnimatedPagePreview: AnimatedPagePreview
    lateinit var mFavourites: ImageView

    /** The issue whose pages the list follows; null when none is set. */
    var actionHandler: Issue? = null

    /**
     * Returns early when the article's page number equals lastPageIndex, so repeated calls for
     * articles on one page do not animate or retitle again. From lastPageIndex 3, an article on
     * page 5 passes back as true and stores 5.
     */
    fun setCurrentPage(article: Article, animate: Boolean) {
        val pageNumber = article.page.number
        val previousPage = lastPageIndex
        if (previousPage == pageNumber) {
            return
        }

        val back = pageNumber > previousPage
        lastPageIndex = pageNumber
        mAnimatedPagePreview.showPage(article, "", back, animate)

        actionHandler?.let {
            mTitleCurrentPosition.visibility = View.VISIBLE

            val articleList = it.articleList
            if (articleList != null) {
                // scale is used as a 1-based index into the page list, so a scale of 2 reads the
                // element at index 1.
                val page = articleList.getPages(false)[it.scale - 1]
                val pageTitle = String.format(getString(R.string.title_page), page.number, it.issueNumber)
                mTitleCurrentPosition.text = String.format("%1\$s \u00b7 %2\$s", null, pageTitle)
            } else {
                mTitleCurrentPosition.text = null
            }
        }
    }

    /**
     * Stops at the first item of view type 1 (section) or 2 (article card) whose page is at or
     * after the current page, and skips other view types. With current page 4 and items on pages
     * 2, 3 and 4, it returns 2. Without an issue the current page is 1. If nothing matches, it
     * returns -1 and does not scroll.
     */
    fun scrollToFirstTitledItemOnPage(): Int {
        adapter
        val currentPage = actionHandler?.scale ?: 1
        val itemCount = adapter.itemCount

        // Find the first section or article card that starts on or after the current page
        var position = 0
        while (true) {
            if (position >= itemCount) {
                position = -1
                break
            }
            val itemViewType = adapter.getItemViewType(position)
            if (itemViewType == 1) {
                val section = adapter.getItem(position).block as SectionView
                if (section.pageNumber >= currentPage) {
                    break
                }
            } else if (itemViewType == 2) {
                val card = adapter.getItem(position).block as ArticleCardView
                if (card.article.page.number >= currentPage) {
                    break
                }
            }
            position++
        }

        if (position >= 0) {
            val layoutManager = recyclerView?.layoutManager
            if (layoutManager is LinearLayoutManager) {
                // An offset of 0 puts the item at the top of the list; other layout managers only
                // scroll it into view.
                layoutManager.scrollToPositionWithOffset(position, 0)
            } else {
                layoutManager?.scrollToPosition(position)
            }
        }
        return position
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tocMenuItem = toolbar.findViewById(R.id.toolbar_menu_toc)

        mAnimatedPagePreview = view.findViewById(R.id.page_preview)
        mAnimatedPagePreview.setPdfDocumentController(pdfDocumentController)

        searchView.visibility = View.GONE
        toolbarMenuView.visibility = View.GONE
        toolbar.findViewById<View>(R.id.iconsWithSearch).visibility = View.GONE

        val listenIcon: ImageView = view.findViewById(R.id.iv_tools_listen)

        mFavourites = view.findViewById(R.id.iv_toolbar_favourite)

        val serviceLocator = ServiceLocator.getInstance()
        // Favourites show only when the config enables them and the service manager has no
        // services.
        if (ReaderConfig.favoritesEnabled && serviceLocator.serviceManager.services.isEmpty()) {
            mFavourites.visibility = View.VISIBLE
        } else {
            mFavourites.visibility = View.GONE
        }

        val spinner: ImageView = toolbar.findViewById(R.id.toolbar_spinner_masthead)
        mTitleCurrentPosition = toolbar.findViewById(R.id.title_current_position)

        actionHandler = null
    }

    override fun getReadingMode(): ReadingMode? {
        return null
    }

    companion object {
        const val INITIAL_VALUE = 0

        /** The class's static start value, read by its click listeners. */
        const val CLASS_INIT = 0
    }
}
