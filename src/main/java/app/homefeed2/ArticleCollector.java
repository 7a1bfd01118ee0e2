/*
 * Pipeline step that takes a list of feed items, pulls the article out of each ArticleItem and
 * adds those articles to the feed's article list, at the end or at the front. It then signals the
 * change and passes the same list on.
 */
package app.homefeed2;

import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import feed.items.ArticleItem;
import feed.items.FeedItem;

public final class ArticleCollector implements Function {

    public final HomeFeedBase feed;
    public final boolean append;

    public ArticleCollector(HomeFeedBase b, boolean c) {
        this.feed = b;
        this.append = c;
    }

    @Override
    public final Object apply(Object o) {
        HomeFeedBase b = this.feed;
        boolean append = this.append;
        List items = (List) o;
        Objects.requireNonNull(b);
        ArrayList articles = new ArrayList<>();

        for (FeedItem it : (List<FeedItem>) items) {
            if (it instanceof ArticleItem) {
                articles.add(((ArticleItem) it).article);
            }
        }

        // Prepending keeps the batch order: with [A, B] loaded and a batch [C, D], the list
        // becomes [C, D, A, B].
        if (append) {
            b.articles.addAll(articles);
        } else {
            b.articles.addAll(0, articles);
        }

        b.notifyArticlesChanged();
        return items;
    }
}
