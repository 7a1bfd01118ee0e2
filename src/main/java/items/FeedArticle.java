package items;

import app.issue.Article;

/** An article row of the feed; a click hands it to FeedAdapter.FeedListener.onItemClick. */
public final class FeedArticle implements FeedItem {
    public final Article article;

    public FeedArticle(Article article) {
        this.article = article;
    }

    @Override
    public String getKey() {
        return "article." + article.getArticleId();
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof FeedArticle && ((FeedArticle) other).article == article;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(article);
    }
}
