package listeners;

/** Told when the article actions bar asks for the article list or for more actions. */
public interface ArticleActionsListener {
    void onArticleListRequested();

    void onMoreRequested();
}
