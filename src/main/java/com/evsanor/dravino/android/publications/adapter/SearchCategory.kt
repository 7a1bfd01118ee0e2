package com.evsanor.dravino.android.publications.adapter

import com.evsanor.dravino.android.publications.adapter.SearchPagerAdapter.SearchSection

/**
 * The result categories a "see all" link of the all-results list can switch to; each names the
 * search pager's section that shows that category.
 */
object SearchCategory {
    object Type {
        @JvmField
        val Publications: SearchSection = SearchSection.Publications

        @JvmField
        val Articles: SearchSection = SearchSection.Articles

        @JvmField
        val Interests: SearchSection = SearchSection.Interests

        @JvmField
        val Books: SearchSection = SearchSection.Books
    }
}
