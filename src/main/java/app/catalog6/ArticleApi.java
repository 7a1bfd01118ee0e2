package app.catalog6;

import app.issue.Article;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.ApiRequest;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

import io.reactivex.Single;

/**
 * Article requests of the REST API and the articles kept from them. requests and items are
 * shared lists of pending requests and parsed items; cachedItems holds articles by key.
 */
public final class ArticleApi {
    public static final ArrayList<Single<JsonElement>> requests = new ArrayList<>();
    public static final ArrayList<Object> items = new ArrayList<>();
    public static final ArrayList<ArticleKey> cachedItems = new ArrayList<>();

    /** An article kept under a key. */
    public static final class ArticleKey {
        public final String key;
        public final Article article;

        public ArticleKey(String key, Article article) {
            this.key = key;
            this.article = article;
        }
    }

    private ArticleApi() {
    }

    /** Feed items with the given ids (REST articles/GetItems), for the named feed. */
    public static Single<JsonElement> fetchArticleItems(Service service, Set<String> ids, String feedName,
            Map<String, String> params) {
        ApiRequest request = new ApiRequest(service, "articles/GetItems");
        request.addParam("ids", String.join(",", ids));
        request.addParam("feed", feedName);
        addParams(request, params);
        return request.execute();
    }

    /** Articles with the given ids (REST v1/articles), with the named fields. */
    public static Single<JsonElement> fetchArticles(Service service, Set<String> ids, String fields,
            Map<String, String> params) {
        ApiRequest request = new ApiRequest(service, "v1/articles");
        request.addParam("ids", String.join(",", ids));
        request.addParam("fields", fields);
        addParams(request, params);
        return request.execute();
    }

    private static void addParams(ApiRequest request, Map<String, String> params) {
        if (params == null) {
            return;
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null) {
                request.addParam(entry.getKey(), entry.getValue());
            }
        }
    }
}
