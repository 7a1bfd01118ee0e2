package com.evsanor.dravino.android.publications.model

import feed.items.FeedItem

/**
 * Articles found for a query. startOffset is where the items of the last loaded page begin, so
 * a list can append just those.
 */
data class ArticlesSearchResult(
    val items: List<FeedItem>,
    val startOffset: Int,
    val query: String
)
