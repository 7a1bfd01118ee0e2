/*
 * A feed item that groups several article items under a view type chosen by the caller. Its id and
 * key both come from the first article.
 */
package feed.items;

import java.util.List;

public final class ArticleGroupItem implements FeedItem {
    public final List<ArticleItem> articles;
    public final int viewType;

    public ArticleGroupItem(int type, List<ArticleItem> articles) {
        this.viewType = type;
        this.articles = articles;
    }

    /** The group's article cards, as articles. */
    public List<ArticleItem> getCards() {
        return articles;
    }

    @Override
    public long getItemId() {
        // first() throws NoSuchElementException on an empty list, so a group needs at least one
        // article. The id is the hash of the first article's display title.
        ArticleItem item = kotlin.collections.CollectionsKt.first(this.articles);
        return item.article.getDisplayTitle().hashCode();
    }

    @Override
    public String getKey() {
        ArticleItem item = kotlin.collections.CollectionsKt.first(this.articles);
        // The group reports the same key as its first article.
        return item.getKey();
    }

    @Override
    public int getType() {
        return this.viewType;
    }
}
