package app.handlers2;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.article.xml.ArticleParser;
import app.issue.Article;
import app.issue.HomeFeedItem;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import io.reactivex.functions.Function;
import timber.log.Timber;

/**
 * Maps a list of feed items with a JSON array taken at construction. Kind 2: the array holds the
 * related-story articles (as cached in related_stories_cache); each article item gets the parsed
 * articles that its relatedItems name appended to its relatedArticles. The same list is returned.
 */
public final class JsonItemsMapper implements Function<List<FeedItem>, List<FeedItem>> {

    public final JsonArray items;
    public final int kind;

    public JsonItemsMapper(JsonArray items, int kind) {
        this.items = items;
        this.kind = kind;
    }

    @Override
    public List<FeedItem> apply(List<FeedItem> feedItems) {
        if (this.kind != 2 || this.items.size() == 0) {
            return feedItems;
        }
        HashMap<String, Article> articlesById = new HashMap<>(this.items.size());
        for (JsonElement item : this.items) {
            // An article that fails to parse is logged and left out; the rest still go through.
            try {
                String id = item.getAsJsonObject().get("Id").getAsString();
                articlesById.put(id, ArticleParser.parseArticle(item.getAsJsonObject()));
            } catch (Exception e) {
                Timber.Forest.e(e);
            }
        }
        for (FeedItem feedItem : feedItems) {
            if (!(feedItem instanceof ArticleItem)) {
                continue;
            }
            Article article = ((ArticleItem) feedItem).article;
            if (article.relatedArticles == null || article.relatedItems == null) {
                continue;
            }
            for (HomeFeedItem related : (ArrayList<HomeFeedItem>) article.relatedItems) {
                Article relatedArticle = articlesById.get(related.itemId);
                if (relatedArticle != null) {
                    // Each related article takes the section of the reference that names it.
                    relatedArticle.setFeedSection(related.section);
                    article.relatedArticles.add(relatedArticle);
                }
            }
        }
        return feedItems;
    }
}
