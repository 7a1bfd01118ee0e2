package query

/** The text of one full-text search, as typed and as saved to the search history. */
data class SearchQuery(val queryText: String)
