/*
 * Reads the restrictions of the first issue in a JSON array reply, caches them in a file named
 * after the issue, and builds an ActionsConfig from them for the given issue and service; a reply
 * for a different issue gives null.
 */
package app.catalog6;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.StorageUtils;

import app.io.FileIo;
import app.issue2.Issue;
import app.article.actions.ActionsConfig;

import java.io.File;
import java.io.IOException;

public final class RestrictionsMapper implements io.reactivex.functions.Function {

    public final String issueName;

    public final Issue publication;

    public final Service service;

    public RestrictionsMapper(String issueName, Issue publication, Service service) {
        this.issueName = issueName;
        this.publication = publication;
        this.service = service;
    }

    @Override
    public final Object apply(Object t) {
        ActionsConfig result;

        // An empty array or a reply that is not an array throws here.
        JsonObject issueJson = ((JsonElement) t).getAsJsonArray().get(0).getAsJsonObject();

        // The name comparison is exact and case-sensitive.
        if (issueJson.get("issue").getAsString().equals(issueName)) {
            JsonObject restrictions = issueJson.get("restrictions").getAsJsonObject();
            try {
                File file = new File(StorageUtils.getCacheSubdirectory("restrictions"), issueName);
                // The restrictions are cached once per issue
                if (file.createNewFile()) {
                    // An existing file is left untouched, so a later reply with other restrictions
                    // does not overwrite it.
                    FileIo.writeText(restrictions.toString(), file);
                }
            } catch (IOException ignore) {
            }
            // The config is built from the reply even when writing the file failed, since
            // IOException is ignored above.
            result = ActionsConfig.fromJson(restrictions, publication, service);
        } else {
            result = null;
        }

        return result;
    }

}
