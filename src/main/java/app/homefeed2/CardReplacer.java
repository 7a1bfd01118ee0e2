/*
 * The feed item counterpart of ArticleReplacer. An ArticleItem whose article's display title
 * matches the held article's short title becomes a new ArticleItem wrapping the held article. Any
 * other item, including non-article items, is returned as is.
 */
package app.homefeed2;

import app.issue.Article;
import feed.items.ArticleItem;
import feed.items.FeedItem;

import java.util.function.UnaryOperator;

public final class CardReplacer implements UnaryOperator<FeedItem> {
    public final Article article;

    public CardReplacer(Article article) {
        this.article = article;
    }

    @Override
    public FeedItem apply(FeedItem item) {
        if (item instanceof ArticleItem) {
            Article article1 = ((ArticleItem)item).article;
            return (article1.getDisplayTitle().equals(article.shortTitle)) ?
                    new ArticleItem(article) : item;
        }
        return item;
    }
}
