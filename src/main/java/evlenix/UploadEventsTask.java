/*
 * The online path. It stamps the session with the current time and UTC offset, builds a JSON body
 * and posts it. The body holds the view, the events under "events" for Book views or "frames"
 * otherwise, and the shared device, OS, application and session info. It then picks a service,
 * gets an access token, chooses the URL by session type and writes the body through the
 * dispatcher's connection factory. An invalid session, empty body, token failure, empty token or
 * empty URL ends the task quietly. I/O errors are only logged and the session is not passed to the
 * save path. The connection is disconnected in every case that opened one.
 */
package evlenix;

import android.net.Uri;
import android.text.TextUtils;

import app.di.AppContainer;

import analytics.AnalyticsClientInfo;
import analytics.ReadingEvent;

import collections.CollectionUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.evsanor.dravino.android.core.AppExecutor;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.ServiceManager;
import com.evsanor.dravino.android.core.net.AuthService;
import com.evsanor.dravino.android.core.net.JsonPostConnectionFactory;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import kotlin.io.CloseableKt;
import kotlin.jvm.internal.Intrinsics;
import locations.FileLocations;
import logging.Log2;
import strings.StringBuilders;

public final class UploadEventsTask extends AppExecutor.CancellableTask {

    public final EventDispatcher dispatcher;
    public final AnalyticsClientInfo session;

    public UploadEventsTask(EventDispatcher dispatcher,
            AnalyticsClientInfo session) {
        this.dispatcher = dispatcher;
        this.session = session;
    }

    @Override
    public final void run() {
        EventDispatcher dispatcher = this.dispatcher;
        AnalyticsClientInfo session = this.session;
        Objects.requireNonNull(dispatcher);
        // Validity is checked again when the task runs, not only at dispatch.
        if (!session.isValid()) {
            return;
        }
        final Calendar now = Calendar.getInstance();

        TimeZone tz = now.getTimeZone();
        TimeUnit timeUnit = TimeUnit.MINUTES;
        // Current offset (raw plus any DST in effect now), in minutes, with the sign flipped so zones
        // west of UTC are positive. For example, raw -5 h with 1 h DST gives -240 min, sent as "240".
        int offset = tz.getOffset(now.getTimeInMillis());
        offset = -(int) timeUnit.convert(offset,
                TimeUnit.MILLISECONDS);

        session.userTimeOffset = String.valueOf(
                (offset));
        // The current time is formatted with the session's own dateFormat.
        session.userCurrentTime = session.dateFormat.format(System.currentTimeMillis());
        JsonArray events = new JsonArray();
        for (ReadingEvent event : session.events) {
            events.add(event.toJson());
        }
        JsonObject rootJson = new JsonObject();
        rootJson.addProperty("userCurrentTime", session.userCurrentTime);
        rootJson.addProperty("userTimeOffset", session.userTimeOffset);
        rootJson.addProperty("view", session.view);
        // Only a view exactly equal to "Book" puts the array under "events".
        if (session.view.equals("Book")) {
            rootJson.add("events", events);
        } else {
            rootJson.add("frames", events);
        }
        // These four blocks come from static fields shared by all sessions.
        rootJson.add("device", AnalyticsClientInfo.deviceInfo);
        rootJson.add("os", AnalyticsClientInfo.osInfo);
        rootJson.add("application",
                AnalyticsClientInfo.appInfo);
        rootJson.add("session",
                AnalyticsClientInfo.userInfo);

        String msg = rootJson.toString();
        Intrinsics.checkNotNullExpressionValue(msg, "serialize(...)");
        Objects.requireNonNull(dispatcher.articlesApi);

        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ServiceManager serviceManager = AppContainer.getExistingInstance().getServiceManager();
        int serviceCount = serviceManager.getServiceCount();
        Service gbService;
        // With no services there is no service. Otherwise config picks either the first registered
        // service or the one named by the device identifier's serviceName.
        if (serviceCount == 0) {
            gbService = null;
        } else if (serviceManager.appConfiguration.appMode.singleServiceMode) {
            Collection<Service> services = serviceManager.services.values();
            Intrinsics.checkNotNullExpressionValue(services, "<get-values>(...)");
            gbService = CollectionUtils.first(services);
        } else {
            gbService = serviceManager.getService(serviceManager.generalInfo.serviceName);
        }
        // gbService may be null here when no services are registered.
        String accessToken = null;
        try {
            accessToken = AuthService.getAccessToken(gbService);
        } catch (AuthService.TokenRetrievalException e) {
            Log2.logger.error(e);
            return;
        }
        if (TextUtils.isEmpty(accessToken)) {
            return;
        }
        String urlStr = null;
        // Type 4 goes to the collect endpoint: base URL + "v1/collect/batch/?accessToken=" +
        // encoded token. For example, the token "a b" is sent as "a%20b".
        if (session.type == 4) {
            String baseUrl = FileLocations.collectEndpoint.getBaseUrl();
            // An empty base URL leaves urlStr null, which ends the task at the empty-URL check
            // below.
            if (!(TextUtils.isEmpty(baseUrl))) {
                StringBuilder appendable = StringBuilders.from(baseUrl);
                String path = String.format("%s/?accessToken=%s",
                        "v1/collect/batch",
                        Uri.encode(accessToken));
                urlStr = appendable.append(path).toString();
            }
        } else {
            // Other types resolve the relative path through apiEndpoint.buildUrl with the chosen
            // service and token.
            urlStr = "ReadArticles/Add";
            urlStr = FileLocations.apiEndpoint.buildUrl(gbService, accessToken,
                    urlStr);
        }

        if (TextUtils.isEmpty(urlStr)) {
            return;
        }

        String content = msg;
        JsonPostConnectionFactory articlesApi = dispatcher.articlesApi;
        String url = urlStr;

        HttpURLConnection connection = null;
        try {
            connection = articlesApi.openJsonPostConnection(url);
            Writer writer = new OutputStreamWriter(
                    connection.getOutputStream(), "UTF-8");
            // Same as Kotlin's use(): on a write failure the writer is closed with that cause and
            // the error is rethrown. Otherwise it is closed normally before the response is read.
            try {
                writer.write(content);
            } catch (Throwable e) {
                CloseableKt.closeFinally(writer, e);
                throw e;
            }
            CloseableKt.closeFinally(writer, null);
            // Reading the response code completes the exchange. The code itself is not checked, so
            // a server error counts as done.
            connection.getResponseCode();
        } catch (MalformedURLException e) {
            Log2.logger.error(e);
        } catch (ProtocolException e) {
            Log2.logger.error(e);
        } catch (IOException e) {
            Log2.logger.error(e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

}
