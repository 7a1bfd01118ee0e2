/*
 * Fills related articles from a response. It reports the raw Articles array to the feed and parses
 * each entry into an Article keyed by Id. For every article item in the stored list, it appends
 * the parsed articles named by its related items, each tagged with that item's section. It returns
 * the same stored list.
 */
package app.homefeed2;

import timber.log.Timber;
import io.reactivex.functions.Function;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.article.xml.ArticleParser;
import app.issue.Article;
import app.issue.HomeFeedItem;
import feed.items.ArticleItem;
import feed.items.FeedItem;

public final class SocialArticlesMapper implements Function {

    public final HomeFeedBase feed;
    public final List articles;

    public SocialArticlesMapper(HomeFeedBase b, List c) {
        this.feed = b;
        this.articles = c;
    }

    @Override
    public final Object apply(Object o) {
        HomeFeedBase b = this.feed;
        List items = this.articles;
        JsonElement data = (JsonElement) o;
        Objects.requireNonNull(b);
        JsonElement articles = data.getAsJsonObject().get("Articles");
        if (articles != null && articles.isJsonArray()) {
            JsonArray jsonArray = articles.getAsJsonArray();
            // The callback receives the raw array before any parsing, including when it is empty.
            b.notifyCallback(jsonArray, 1, 1);
            if (jsonArray.size() > 0) {
                HashMap articlesById = new HashMap<>(jsonArray.size());

                for (JsonElement item : jsonArray) {
                    // A failing entry, such as one without an Id or one the parser rejects, is
                    // logged and skipped, so the rest still load.
                    try {
                        String id = item.getAsJsonObject().get("Id").getAsString();
                        Article parsed = ArticleParser.parseArticle(item.getAsJsonObject());
                        articlesById.put(id, parsed);
                    } catch (Exception e) {
                        Timber.Forest.e(e);
                    }
                }

                // Fill the related articles of each article item from the parsed articles.
                for (FeedItem feedItem : (List<FeedItem>) items) {
                    if (feedItem instanceof ArticleItem) {
                        ArticleItem articleItem = (ArticleItem) feedItem;
                        Article article = articleItem.article;
                        // Articles whose relatedArticles list is null are passed over, so appended
                        // articles always have a list to go into.
                        if (article.relatedArticles != null) {
                            for (HomeFeedItem related : (ArrayList<HomeFeedItem>) article.relatedItems) {
                                // Related ids not among the parsed articles are skipped; a
                                // duplicate id in the response keeps the later parsed article.
                                if (articlesById.containsKey(related.itemId)) {
                                    Article item = (Article) articlesById.get(related.itemId);
                                    if (item != null) {
                                        item.setFeedSection(related.section);
                                        articleItem.article.relatedArticles.add(item);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        return items;
    }
}
