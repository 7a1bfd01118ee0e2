/*
 * Builds tracking events from an issue and posts them as JSON. createPayload reads the current
 * service and the device id when it is called. send loads the config through the repository, then
 * on an RxJava io thread calls post, which builds an OkHttp request and runs it synchronously. A
 * config load error goes to Timber; a non-success HTTP status is logged as a warning. A caller may
 * set value on a payload before sending it.
 */
package com.evsanor.dravino.android.app_oem.analytics.kym;

import android.annotation.SuppressLint;

import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Locale;

import app.analytics2.KymAnalyticsConfig;
import app.analytics2.KymAnalyticsConfigRepository;
import app.config.DeviceIdentifier;
import app.issue2.Issue;
import datasource.DataSourceAdapter;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import timber.log.Timber;

/**
 * Sends KYM ("know your market") tracking events, such as an issue download or read, to the
 * tracking URL of the current KYM analytics config. Nothing is sent while that URL is empty.
 */
public final class KymAnalyticsDataService {
    /**
     * Content type for every request body; the charset declares the JSON text as UTF-8.
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public final KymAnalyticsConfigRepository configRepository;
    public final DeviceIdentifier generalInfo;
    public final ServiceManager serviceManager;
    public final DataSourceAdapter dataSource;
    /**
     * One client for every event, created with the service, so all calls share its connection
     * pool.
     */
    public final OkHttpClient httpClient = new OkHttpClient();

    public KymAnalyticsDataService(KymAnalyticsConfigRepository configRepository, DeviceIdentifier generalInfo, ServiceManager serviceManager, DataSourceAdapter dataSource) {
        this.configRepository = configRepository;
        this.generalInfo = generalInfo;
        this.serviceManager = serviceManager;
        this.dataSource = dataSource;
    }

    /** Builds the event for issue, tagged with this device and the current service's user. */
    @SuppressLint("SimpleDateFormat")
    public final Payload createPayload(String event, Issue issue) {
        Service service = serviceManager.getCurrentService();
        // A new formatter per call avoids sharing a SimpleDateFormat, which is not thread-safe,
        // across threads. The US locale keeps the digits independent of the device locale. A null
        // date stays null and is written as JSON null.
        String issueDate = issue.getIssueDate() != null ? new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(issue.getIssueDate()) : null;
        // userName is null when there is no current service.
        return new Payload(event, issue.getCid(), issueDate, generalInfo.deviceId, service != null ? service.name : null);
    }

    /**
     * Posts payload as JSON in the background. Failures are only logged.
     */
    public final void send(final Payload payload) {
        // observeOn moves delivery of the loaded config to the io scheduler, so post's blocking
        // execute runs off the calling thread.
        configRepository.loadConfig().observeOn(Schedulers.io()).subscribe(config -> post(config, payload), Timber.Forest::e);
    }

    private void post(KymAnalyticsConfig config, Payload payload) throws Exception {
        // A null or empty URL turns tracking off: the method returns before any request is built.
        if (config.trackingUrl == null || config.trackingUrl.isEmpty()) {
            return;
        }
        // The body is the JSON text of toJson, sent as a POST to the configured URL.
        Request request = new Request.Builder().url(config.trackingUrl).post(RequestBody.create(payload.toJson().toString(), JSON)).build();
        // try-with-resources closes the response so its connection is released; the body itself is
        // never read.
        try (Response response = httpClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                // A Timber tag applies to the next log call only, so it is set right before the
                // warning.
                Timber.Forest.tag("KymAnalytics");
                Timber.Forest.w("tracking request failed: %d", response.code());
            }
        }
    }

    /** One tracking event; value is optional (the read count for "read" events). */
    public static final class Payload {
        public final String event;
        public final String cid;
        public final String issueDate;
        public final String deviceId;
        public final String userName;
        /**
         * The only mutable field; it stays null unless setValue is called before toJson.
         */
        public String value;

        public Payload(String event, String cid, String issueDate, String deviceId, String userName) {
            this.event = event;
            this.cid = cid;
            this.issueDate = issueDate;
            this.deviceId = deviceId;
            this.userName = userName;
        }

        public final void setValue(String value) {
            this.value = value;
        }

        public final JsonObject toJson() {
            JsonObject json = new JsonObject();
            json.addProperty("event", event);
            json.addProperty("cid", cid);
            json.addProperty("issueDate", issueDate);
            json.addProperty("deviceId", deviceId);
            json.addProperty("userName", userName);
            // A null value is left out entirely, while the other null fields are still written as
            // JSON null; e.g. an event without a value has five keys, not six.
            if (value != null) {
                json.addProperty("value", value);
            }
            return json;
        }
    }
}
