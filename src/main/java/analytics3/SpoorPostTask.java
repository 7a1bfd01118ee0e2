/*
 * Builds one SpoorEvent from a screen name, a label and the shared ApiClient's token and event
 * context, serializes it with the client's Gson and posts it asynchronously when run as a
 * Callable. A missing token or other runtime failure inside the try is only logged through Timber,
 * while a missing ApiClient escapes to the caller.
 */
package analytics3;

import okhttp3.RequestBody;

import okhttp3.Request;

import okhttp3.MediaType;

import okhttp3.Call;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import timber.log.Timber;
import com.evsanor.dravino.android.SpoorEvent;

import app.network.ApiClient;
import app.network.LoggingCallback;

import app.spoor.DateParser;

import java.util.concurrent.Callable;

public final class SpoorPostTask implements Callable {
    public final String screen;
    public final String label;

    public SpoorPostTask(String screen, String label) {
        this.screen = screen;
        this.label = label;
    }


    @Override
    public final Object call() {
        String screen = this.screen;
        String label = this.label;
        Intrinsics.checkNotNullParameter(screen, "$screen");
        ApiClient client = ApiClient.instance;
        // This check sits outside the try, so its exception reaches whoever runs call, unlike the
        // missing-token case below, which is only logged.
        if (client == null) {
            throw new RuntimeException("Spoor is not initialized");
        }
        try {
            String spoorId = client.authToken;
            if (spoorId == null) {
                throw new RuntimeException("Spoor id is not set");
            }
            SpoorEvent se = DateParser.createEvent(screen, label, spoorId, client.eventContext);
            Request.Builder builder = new Request.Builder();
            builder.url("https://spoor-api.ft.com/ingest");
            builder.addHeader("Accept", "application/json");
            builder.addHeader("Content-Type", "application/json");
            String json = client.gson.toJson(se);
            Intrinsics.checkNotNullExpressionValue(json, "toJson(...)");
            // A null MediaType leaves the body without a content type of its own; the Content-Type
            // header above declares JSON.
            builder.post(RequestBody.create(json, (MediaType) null));
            Request request = builder.build();
            Call call = client.httpClient.newCall(request);
            // enqueue returns at once and LoggingCallback receives the response or failure, so
            // call never waits on the network.
            call.enqueue(new LoggingCallback());
        } catch (RuntimeException e) {
            Timber.Forest.d(e);
        }

        // Unit is returned whether the post was queued or a failure was logged.
        return Unit.INSTANCE;
    }
}
