/*
 * Feed over an article list and an item list supplied up front, with no service behind it.
 * fetchItems emits the current items in one go, and isLoaded always reports true. replaceArticle
 * swaps in an updated article by shortTitle in both lists.
 */
package app.homefeed2;

import io.reactivex.Observable;

import app.issue.Article;
import feed.items.ArticleItem;
import feed.items.FeedItem;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleListFeed extends HomeFeedBase {

    public ArticleListFeed(List<? extends Article> articles, List<? extends FeedItem> items) {
        super(null);
        this.articles = (List<Article>) articles;
        this.items = (List<FeedItem>) items;
    }

    @Override
    public final void replaceArticle(Article article) {
        Iterable<Article> loadedArticles = this.articles;
        // Builds fresh lists rather than editing in place, so anyone holding the old list still
        // sees the old articles.
        ArrayList<Article> articles = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(loadedArticles, 10));
        for (Article it : loadedArticles) {
            // Matches by shortTitle with a null-safe equality, so two articles whose shortTitle is
            // null also match; every match is replaced, not only the first.
            if (Intrinsics.areEqual(it.shortTitle, article.shortTitle)) {
                it = article;
            }
            articles.add(it);
        }
        this.articles = articles;

        List<FeedItem> loadedData = this.items;
        // Only ArticleItem entries are carried into the new items list; items of other kinds are
        // left out.
        List articleItems = CollectionsKt.filterIsInstance(loadedData, ArticleItem.class);
        ArrayList<FeedItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(articleItems, 10));
        for (ArticleItem it : (List<ArticleItem>) articleItems) {
            if (Intrinsics.areEqual(it.article.shortTitle, article.shortTitle)) {
                // A new ArticleItem wraps the replacement so the item points at the updated
                // article.
                it = new ArticleItem(article);
            }
            items.add(it);
        }
        this.items = items;
    }

    @Override
    public final Observable<List<FeedItem>> fetchItems() {
        return Observable.just(this.items);
    }

    @Override
    public final void resetState() {
    }

    @Override
    public final String getFeedName() {
        return "";
    }

    @Override
    public final boolean isLoaded() {
        return true;
    }
}
