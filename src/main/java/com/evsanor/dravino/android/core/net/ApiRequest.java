package com.evsanor.dravino.android.core.net;

import com.evsanor.dravino.android.core.Service;
import com.google.gson.JsonElement;

import io.reactivex.Single;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A request to the service's content API. Unlike a plain {@link LocaleFormatter} it can ask for
 * the content proxy, whose replies wrap the payload in Status and Data members.
 */
public class ApiRequest extends LocaleFormatter {

    public boolean useProxy;

    public ApiRequest(Service service, String path) {
        super(service, path);
    }

    /** Adds a query parameter; a null value adds nothing. */
    public void put(String name, String value) {
        addParam(name, value);
    }

    @Override
    protected Map<String, String> queryParams() {
        if (!useProxy) {
            return super.queryParams();
        }
        Map<String, String> withProxy = new LinkedHashMap<>(super.queryParams());
        withProxy.put("useContentProxy", String.valueOf(true));
        return withProxy;
    }

    public Single<JsonElement> executeQuery() {
        return get();
    }
}
