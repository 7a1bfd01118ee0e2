package feed;

import com.google.gson.JsonObject;

import app.article.xml.ArticleParser;
import app.issue.Article;
import feed.items.AdBlockItem;
import feed.items.ArticleItem;
import feed.items.FeedItem;
import feed.items.JsonDebugItem;
import feed.items.OnboardingItem;
import json.JsonUtils;

/**
 * Turns one entry of a feed response into its feed item. An entry carries its id, its type and
 * its data under "Id"/"Type"/"Data" or the lower-case keys (the capitalised key wins):
 * type 1 is an article (data is the article JSON), 9 an ad block, 14 the onboarding card.
 * Entries of other types, and article entries still without data, give null, or with showUnknown
 * a debug item that shows their JSON.
 */
public final class FeedItemParser {
    public static final int TYPE_ARTICLE = 1;
    public static final int TYPE_AD_BLOCK = 9;
    public static final int TYPE_ONBOARDING = 14;

    public FeedItem parse(JsonObject json, boolean showUnknown) {
        String id = JsonUtils.getString(json, null, "Id", "id");
        int type = JsonUtils.getInt(json, -1, "Type", "type");
        switch (type) {
            case TYPE_ARTICLE: {
                JsonObject data = JsonUtils.getFirst(json, "Data", "data");
                if (data != null) {
                    Article article = ArticleParser.parseArticle(data);
                    return new ArticleItem(article, article.articleSource, null, id);
                }
                break;
            }
            case TYPE_AD_BLOCK:
                return new AdBlockItem(json);
            case TYPE_ONBOARDING:
                return new OnboardingItem(json);
            default:
                break;
        }
        return showUnknown ? new JsonDebugItem(json) : null;
    }
}
