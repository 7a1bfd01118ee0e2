package app.catalog6;

import app.article.xml.ArticleParser;
import app.issue.Article;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.functions.Function;

import java.util.NoSuchElementException;

/**
 * Maps REST replies to the app's objects. ARTICLE_MAPPER takes an articles/GetItems reply (its
 * "Articles" or "Items" array, the reply itself or its "Data" member) and gives the first article
 * in it; a reply without one ends in an error.
 */
public final class ResponseMapper implements Function<JsonElement, Article> {

    public static final ResponseMapper ARTICLE_MAPPER = new ResponseMapper();

    private ResponseMapper() {
    }

    @Override
    public final Article apply(JsonElement response) {
        JsonArray articles = findArticles(response);
        if (articles == null || articles.size() == 0 || !articles.get(0).isJsonObject()) {
            throw new NoSuchElementException("The reply holds no article");
        }
        JsonObject article = articles.get(0).getAsJsonObject();
        if (article.has("Data") && article.get("Data").isJsonObject()) {
            article = article.getAsJsonObject("Data");
        }
        return ArticleParser.parseArticle(article);
    }

    private static JsonArray findArticles(JsonElement element) {
        if (element == null || element.isJsonNull()) {
            return null;
        }
        if (element.isJsonArray()) {
            return element.getAsJsonArray();
        }
        if (!element.isJsonObject()) {
            return null;
        }
        JsonObject object = element.getAsJsonObject();
        for (String key : new String[]{"Articles", "Items"}) {
            if (object.has(key) && object.get(key).isJsonArray()) {
                return object.getAsJsonArray(key);
            }
        }
        return object.has("Data") ? findArticles(object.get("Data")) : null;
    }
}
