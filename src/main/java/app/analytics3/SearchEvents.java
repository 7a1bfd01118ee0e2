package app.analytics3;

/**
 * Search interaction callbacks. LogTracker writes each one as a single log line, appending
 * any count or flag argument.
 */
public interface SearchEvents {
    void onSearchArticleClick(boolean flag);

    void onSearchArticleLoaded(int count, boolean flag);

    void onSearchArticleSeeAllClick();

    void onSearchArticleTabClick();

    void onSearchBookClick(boolean flag);

    void onSearchBookSeeAllClick();

    void onSearchBookTabClick();

    void onSearchHistoryTermClick();

    void onSearchInterestClick(boolean flag);

    void onSearchInterestSeeAllClick();

    void onSearchInterestTabClick();

    void onSearchPublicationClick(boolean flag);

    void onSearchPublicationSeeAllClick();

    void onSearchPublicationTabClick();

    void onSearchResults();
}
