package app.catalog6;

/** Order of article search results: best match first, or newest first. */
public enum SortOrder {
    Relevance,
    Date
}
