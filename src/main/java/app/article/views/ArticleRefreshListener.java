package app.article.views;

/** Told when an article view has applied a reloaded article to its header, content and gallery. */
public interface ArticleRefreshListener {
    void onRefreshed();
}
