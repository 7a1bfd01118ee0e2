package app.homefeed

import android.os.Handler

/**
 * Pages of search results. Each page's holder reaches the adapter through [PageViewHolder.outer];
 * a page asks for more results by posting message 100000 to [handler], except in mode 1, where
 * paging is off.
 */
class SearchPagerAdapter(@JvmField val settings: Settings, @JvmField val handler: Handler) {

    /** How the pager pages its results; [mode] 1 loads no further pages. */
    class Settings(@JvmField val mode: Int)

    /** The holder of one page of results. */
    inner class PageViewHolder {
        /** The adapter this page belongs to. */
        val outer: SearchPagerAdapter
            get() = this@SearchPagerAdapter
    }
}
