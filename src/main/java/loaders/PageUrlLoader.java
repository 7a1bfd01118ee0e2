package loaders;

import com.evsanor.dravino.android.core.Service;
import com.google.gson.JsonElement;

import app.catalog6.IssueApi;
import io.reactivex.Single;

/**
 * Loads what the page strip needs to build page image URLs for an issue that is not in the
 * library: the issue info (page count, layout version, reading direction) from the server.
 */
public final class PageUrlLoader {
    private PageUrlLoader() {
    }

    public static Single<JsonElement> load(Service service, String issueId) {
        return IssueApi.fetchIssueInfo(service, issueId);
    }
}
