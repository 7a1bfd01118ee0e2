/*
 * Rx mapping function with two modes chosen by type. Type 0 stores provider info on the
 * OrderHelper's order state and returns that same state object. Any other value turns an array of
 * JSON responses into one list of articles.
 */
package app.access;

import app.article.xml.ArticleParser;
import app.catalog6.SubscriptionApi;
import app.homefeed2.OfflineArticleSource;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Objects;

public final class ResultMapper implements io.reactivex.functions.Function {
    public final Object owner;
    public final int type;


    @Override
    public final Object apply(Object input) {
        switch (this.type) {
            case 0: {
                SubscriptionApi.ProviderInfo it = (SubscriptionApi.ProviderInfo) input;
                OrderHelper orderHelper = (OrderHelper) this.owner;
                OrderHelper.OrderState orderState = orderHelper.orderState;
                // The state is changed in place, so every holder of orderState sees the new
                // providerInfo.
                orderState.providerInfo = it;
                return orderState;
            }
            default: {
                OfflineArticleSource offlineArticleSource = (OfflineArticleSource) this.owner;
                // Each element must be a JsonElement whose object holds an "Articles" array. A
                // missing array throws outside the try and fails the whole mapping.
                Object[] needCache = (Object[]) input;

                Objects.requireNonNull(offlineArticleSource);
                ArrayList arrayList2 = new ArrayList();
                int length = needCache.length;
                for (int i = 0; i < length; i++) {
                    Iterator<JsonElement> it2 = ((JsonElement) needCache[i]).getAsJsonObject().get("Articles").getAsJsonArray().iterator();
                    while (it2.hasNext()) {
                        JsonElement element = it2.next();
                        // Articles keep response order. An article that fails to parse with a
                        // RuntimeException is logged and replaced by the stored copy looked up by
                        // its "ArticleId".
                        try {
                            arrayList2.add(ArticleParser.parseArticle(element.getAsJsonObject()));
                        } catch (RuntimeException e) {
                            timber.log.Timber.Forest.e(e);
                            arrayList2.add(offlineArticleSource.articleList.getArticle(element.getAsJsonObject().get("ArticleId").getAsString()));
                        }
                    }
                }
                return arrayList2;
            }
        }
    }

    public ResultMapper(Object obj, int i) {
        this.type = i;
        this.owner = obj;
    }
}
