/*
 * Report reasons keyed by index, and a lookup of an article's direct link.
 */
package app.catalog6;

import android.util.SparseArray;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import app.player.ServiceMapper;

public final class ArticleReportApi {
    /**
     * Keys 0 to 4 map to the reason labels; SparseArray.get returns null for a key outside that
     * range.
     */
    public static SparseArray<String> reportReasons = new SparseArray();

    static {
        reportReasons.put(0, "Spam");
        reportReasons.put(1, "Unlawful");
        reportReasons.put(2, "Harassment");
        reportReasons.put(3, "Indecent");
        reportReasons.put(4, "Irrelevant");
    }

    /**
     * GETs v1/articles/{articledId}/directlink/ and turns the reply into a string with a
     * ServiceMapper built from directlink and 5.
     */
    public static io.reactivex.Single<String> getDirectLink(Service service, String articledId, String directlink) {
        return new LocaleFormatter(service, String.format("v1/articles/%s/directlink/", articledId)).get().map(new ServiceMapper(directlink, 5));
    }

    /** The direct link of a comment of the article, for sharing it: as getDirectLink. */
    public static io.reactivex.Single<String> refreshComment(Service service, String articleId, String commentLink) {
        return getDirectLink(service, articleId, commentLink);
    }
}
