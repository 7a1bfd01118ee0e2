/*
 * Function with two roles chosen by mode. Mode 0 passes a string through while refreshing the
 * issue's page sets. Any other mode reads a service configuration reply into a Bootstrap.
 */
package app.catalog6;

import com.google.gson.JsonElement;
import com.evsanor.dravino.android.core.Service;
import app.issue2.Issue;
import json.JsonUtils;
import social.gift.Bootstrap;

public final class ServiceConfigMapper implements io.reactivex.functions.Function {
    public final int mode;
    public final Object target;

    public ServiceConfigMapper(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.mode) {
            case 0:
                Issue issue = (Issue) this.target;
                String str = (String) obj;
                // target must be a non-null Issue here; only its layout may be null, in which case
                // the string passes through without a refresh.
                if (issue.layout != null) {
                    issue.layout.fetchPageSets();
                }
                return str;
            default:
                Service service = (Service) this.target;
                JsonElement jsonElement = (JsonElement) obj;
                Bootstrap bootstrap = new Bootstrap();
                // Missing paths fall back to 0 for numbers and the empty string for strings.
                bootstrap.pageViewDebounceTimeout = JsonUtils.getInt(jsonElement, "config.analytics.PageViewDebounceTimeout", 0);
                bootstrap.imageServerUrl = JsonUtils.getString(jsonElement, "config.imageServer.download.url", "");
                bootstrap.imageServerUrl = JsonUtils.getString(jsonElement, "config.imageServer.download.url", "");
                StringBuilder sb = new StringBuilder();
                sb.append(JsonUtils.getString(jsonElement, "config.radio.baseUrl", ""));
                sb.append(JsonUtils.getString(jsonElement, "config.radio.providerId", "").toLowerCase());
                sb.append("/");
                // The radio URL is the base URL, then the lower-cased provider id, then a slash.
                // Base "r/" and provider "ABC" give "r/abc/", and with both missing the result is
                // "/".
                bootstrap.radioUrl = sb.toString();
                bootstrap.serviceName = service.getName();
                return bootstrap;
        }
    }
}
