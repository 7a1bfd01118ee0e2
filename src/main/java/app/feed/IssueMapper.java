/*
 * Kotlin function that reads the string field "issue" from a JSON object response. It uses that
 * value with the captured service to request the issue's info through IssueApi.fetchIssueInfo, and
 * returns what that call returns.
 */
package app.feed;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;

import app.catalog6.IssueApi;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IssueMapper extends Lambda implements Function1 {
    public final Service service;

    public IssueMapper(Service service) {
        super(1);
        this.service = service;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        JsonElement jsonElement = (JsonElement) obj;
        return IssueApi.fetchIssueInfo(this.service, jsonElement.getAsJsonObject().get("issue").getAsString());
    }
}
