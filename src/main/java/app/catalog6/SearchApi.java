/*
 * Wraps three full-text search endpoints for the session's current service, which is read at each
 * call: fetching history, removing history and fetching recommendations. Each builds a
 * LocaleFormatter request, adds its parameters as strings and maps or drops the reply.
 */
package app.catalog6;

import android.text.TextUtils;

import com.evsanor.dravino.android.core.net.LocaleFormatter;

import app.search2.HistoryItem;
import app.session.AppSession;

import java.util.List;

public final class SearchApi {
    public static final class SearchSuggestion {
        public String text;

        @Override
        public final String toString() {
            String name = this.text;
            // Null or empty text falls back to Object.toString, so every suggestion still yields
            // some text.
            if (!TextUtils.isEmpty(name)) {
                return name;
            } else {
                return super.toString();
            }
        }

        public SearchSuggestion(String text) {
            this.text = text;
        }
    }

    public static io.reactivex.Single<List<HistoryItem>> getHistory(String pattern, int searchArea, int count) {
        LocaleFormatter request = new LocaleFormatter(AppSession.getCurrentService(), "fts/GetHistory");
        // Boolean and int values are sent in their string form, for example "true" and "5".
        request.addParam("useContentProxy", String.valueOf(true));
        request.addParam("SearchArea", String.valueOf(searchArea));
        request.addParam("pattern", pattern);
        request.addParam("rowCount", String.valueOf(count));

        return request.execute().map(SearchHistoryMapper.INSTANCE);
    }

    public static io.reactivex.Completable removeHistory(int searchArea) {
        LocaleFormatter request = new LocaleFormatter(AppSession.getCurrentService(), "fts/RemoveHistory");
        request.addParam("SearchArea", String.valueOf(searchArea));

        io.reactivex.Single response = request.execute();
        // The Completable finishes when the request succeeds and ignores the reply body.
        return new io.reactivex.internal.operators.completable.CompletableFromSingle<>(response);
    }

    public static io.reactivex.Single<List<SearchSuggestion>> getRecommendations(String pattern, int count) {
        LocaleFormatter request = new LocaleFormatter(AppSession.getCurrentService(), "fts/GetRecommendation");
        request.addParam("pattern", pattern);
        request.addParam("rowCount", String.valueOf(count));

        // RecommendationListMapper gives an empty list for a null reply.
        return request.execute().map(RecommendationListMapper.INSTANCE);
    }
}
