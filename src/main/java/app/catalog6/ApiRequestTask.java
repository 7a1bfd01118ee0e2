/*
 * Runs one HTTP request described by a LocaleFormatter on the calling thread and returns the
 * parsed JSON body. It checks connectivity, opens the connection, sends headers and any body, then
 * branches on the status code. Failures are recorded in request.error instead of being thrown at
 * once, so an opened connection is disconnected first and the single throw at the end reports
 * them. An empty URL, or a success without a parsed body, yields JsonNull, never null.
 */
package app.catalog6;

import android.net.TrafficStats;
import android.text.TextUtils;

import app.access.NetworkUtils;
import app.di.AppContainer;
import app.errors.ErrorParser;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.evsanor.dravino.android.core.net.LocaleFormatter;
import com.evsanor.dravino.android.core.net.exception.JsonException;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Locale;
import java.util.concurrent.Callable;

/**
 * Encapsulates background communication with backend server.
 */

public final class ApiRequestTask implements Callable {

    public final LocaleFormatter request;

    public ApiRequestTask(LocaleFormatter request) {
        this.request = request;
    }

    @Override
    public Object call() throws Exception {
        // Counts this thread's socket traffic under tag 2 in Android's per-tag network statistics.
        TrafficStats.setThreadStatsTag(2);

        // Both live on the request object, so without this reset an error or prepared state from
        // an earlier run would carry into this one.
        request.error = null;
        request.prepared = false;

        JsonElement response = null;
        if (!NetworkUtils.isOnline()) {
            // No connection is tried; this error is thrown at the end.
            request.error = new IOException("No network connection");
        } else {
            String urlStr = request.getUrl();
            // A null or empty URL sends nothing and returns JsonNull without error.
            if (!TextUtils.isEmpty(urlStr)) {
                HttpURLConnection urlConnection = null;
                try {
                    URL url = new URL(urlStr);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    urlConnection.setConnectTimeout(5000);
                    urlConnection.setReadTimeout(60000);
                    // Headers, method and body are set only while prepared is false. Prepared
                    // is reset at the start of each call and becomes true below.
                    if (!request.prepared) {
                        String ua = AppContainer.getExistingInstance().generalInfo.userAgent;
                        urlConnection.setRequestProperty("User-Agent", ua);
                        urlConnection.setRequestProperty("Accept-Language", LocaleFormatter.getAcceptLanguage(Locale.getDefault()));
                        urlConnection.setRequestMethod(request.method);
                        if (request.authRequired) {
                            request.addAuthHeaders(urlConnection);
                        }
                        // Closing the writer flushes the UTF-8 body before the status code is read
                        // below.
                        if (!TextUtils.isEmpty(request.body)) {
                            urlConnection.setRequestProperty("Content-Type", request.contentType);
                            urlConnection.setDoOutput(true);
                            OutputStream os = urlConnection.getOutputStream();
                            OutputStreamWriter osw = new OutputStreamWriter(os, kotlin.text.Charsets.UTF_8);
                            osw.write(request.body);
                            osw.close();
                            os.close();
                        }
                    }

                    timber.log.Timber.Forest.tag("REST API");
                    timber.log.Timber.Forest.d(request.tag + " [RQ]:\n " + request.method + " " + url + "\n" + request.body);
                    request.prepared = true;

                    long ts = System.currentTimeMillis();
                    int responseCode = urlConnection.getResponseCode();
                    // Codes outside 200 to 299. A 404 with ignoreNotFound is only logged, and the
                    // call returns JsonNull; any other code, such as 500, becomes a JsonException
                    // holding the body text and the code.
                    if (responseCode < HttpURLConnection.HTTP_OK || responseCode >= HttpURLConnection.HTTP_MULT_CHOICE) {
                        if (responseCode == HttpURLConnection.HTTP_NOT_FOUND && request.ignoreNotFound) {
                            String content = LocaleFormatter.readBody(urlConnection);
                            timber.log.Timber.Forest.tag("REST API");
                            timber.log.Timber.Forest.d(request.tag + " [RS]: Code:" + responseCode + "(ws:" + urlConnection.getHeaderFields().get("ws") + "), " + (System.currentTimeMillis() - ts) + "ms" + "\n Content: " + content);
                        } else {
                            String content = LocaleFormatter.readBody(urlConnection);
                            timber.log.Timber.Forest.tag("REST API");
                            timber.log.Timber.Forest.e(request.tag + " [RS]: Code:" + responseCode + "(ws:" + urlConnection.getHeaderFields().get("ws") + "), " + (System.currentTimeMillis() - ts) + "ms" + "\n Content: " + content);
                            request.error = new JsonException(content, responseCode);
                        }
                    } else if (responseCode == HttpURLConnection.HTTP_OK) {
                        // Only exactly 200 parses a body; try-with-resources closes the reader
                        // even if parsing throws.
                        try (InputStreamReader isr = new InputStreamReader(urlConnection.getInputStream())) {
                            response = new JsonParser().parse(isr);
                            timber.log.Timber.Forest.tag("REST API");
                            timber.log.Timber.Forest.d(request.tag + " [RS]: Code:" + responseCode + "(ws:" + urlConnection.getHeaderFields().get("ws") + "), " + (System.currentTimeMillis() - ts) + "ms" + "\n" + response.toString());
                            // If the URL contains useContentProxy anywhere and the body is an
                            // object, the result is its Data member, so
                            // {"Status":"success","Data":[1]} returns [1]. Any other Status turns
                            // Data into an error via ErrorParser. A missing Data member gives
                            // JsonNull, and a missing Status throws, which the catch below
                            // records.
                            if (urlStr.contains("useContentProxy") && response.isJsonObject()){
                                JsonObject jsn = response.getAsJsonObject();
                                String status = jsn.get("Status").getAsString();
                                response = jsn.get("Data");
                                if(!"success".equalsIgnoreCase(status)){
                                    ErrorParser errorParser = new ErrorParser();
                                    request.error = errorParser.parse(response);
                                }
                            }
                        }
                    } else {
                        timber.log.Timber.Forest.tag("REST API");
                        timber.log.Timber.Forest.d(request.tag + " [RS]: Code:" + responseCode + "(ws:" + urlConnection.getHeaderFields().get("ws") + "), " + (System.currentTimeMillis() - ts) + "ms");
                    }
                } catch (Exception e) {
                    timber.log.Timber.Forest.tag("REST API");
                    timber.log.Timber.Forest.e(e);
                    request.error = e;
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            }
        }

        if (request.error != null) {
            throw request.error;
        }

        if (response == null) {
            response = JsonNull.INSTANCE;
        }
        return response;
    }
}
