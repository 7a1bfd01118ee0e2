/*
 * Sends analytics pings as synchronous OkHttp POSTs to the base URL plus the endpoint path. INGEST
 * sends the ping data as form fields, and every other endpoint sends it as a JSON body. Both paths
 * serialize with the lazily built Gson. The response body is decoded and printed, and network,
 * status and read failures that arrive as IOException are printed instead of thrown. Because
 * execute blocks, send holds the calling thread until the response has been read.
 */
package analytics2;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.marfeel.compass.core.model.PingData;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.io.CloseableKt;
import kotlin.text.Charsets;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.Util;

import okio.BufferedSource;

public final class PingSender {
	public final OkHttpClient client;
	public final String baseUrl;
	/**
	 * Holds the Gson built by GsonProvider; LazyKt.lazy's default mode makes the first access
	 * thread-safe.
	 */
	public final Lazy gson$delegate;

	public PingSender(OkHttpClient client) {
		this.client = client;
		this.baseUrl = "https://events.newsroom.bi";
		MediaType.get(ContentType.TEXT.getType());
		this.gson$delegate = LazyKt.lazy(GsonProvider.INSTANCE);
	}

	private final Gson getGson() {
		Object value = this.gson$delegate.getValue();
		Intrinsics.checkNotNullExpressionValue(value, "<get-gson>(...)");
		return (Gson) value;
	}

	public final void send(Endpoint path, PingData data) {
		Intrinsics.checkNotNullParameter(path, "path");
		ContentType contentType;
		// Only INGEST gets form encoding; MULTIMEDIA and any later endpoint fall through to JSON.
		if (path == Endpoint.INGEST) {
			contentType = ContentType.FORM_DATA;
		} else {
			contentType = ContentType.JSON;
		}
		Request.Builder requestBuilder = new Request.Builder();
		requestBuilder.url(this.baseUrl + "/" + path.getPath());
		if (contentType == ContentType.FORM_DATA) {
			// data must serialize to a JSON object. A null data becomes JsonNull, and
			// getAsJsonObject then throws IllegalStateException, which is not caught here.
			JsonObject json = this.getGson().toJsonTree(data).getAsJsonObject();
			FormBody.Builder formBuilder = new FormBody.Builder();
			Intrinsics.checkNotNullExpressionValue(json, "data");
			// Only top-level fields become form fields. For {"a":"x","n":3,"o":{"k":1}} the fields
			// are a=x, n=3 and o={"k":1}. A JSON null field is not a primitive, so it is sent as
			// the text null.
			for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
				Intrinsics.checkNotNullExpressionValue(entry, "json.entrySet()");
				String key = entry.getKey();
				JsonElement element = entry.getValue();
				String value;
				if (element.isJsonPrimitive()) {
					value = element.getAsString();
				} else {
					value = element.toString();
				}
				Intrinsics.checkNotNullExpressionValue(key, "key");
				Intrinsics.checkNotNullExpressionValue(value, "value");
				formBuilder.add(key, value);
			}
			requestBuilder.method("POST", formBuilder.build());
		} else {
			String str = this.getGson().toJson(data);
			Intrinsics.checkNotNullExpressionValue(str, "data");
			// The String overload of RequestBody.create encodes the JSON text as UTF-8, matching
			// the charset in the media type.
			requestBuilder.method("POST", RequestBody.create(str, MediaType.parse(ContentType.JSON.getType())));
		}
		Request request = requestBuilder.build();
		Response response;
		try {
			// A connection or timeout failure prints the exception and returns without a response
			// to close.
			response = this.client.newCall(request).execute();
		} catch (IOException e) {
			System.out.println(e.toString());
			return;
		}
		// The body stream and the response are each closed on both paths. A failure is passed to
		// the close call, and an IOException, including the one for an unsuccessful response, ends in the same
		// print.
		try {
			// The response and its body source are closed like Kotlin's use { } blocks.
			try {
				// isSuccessful is true only for status codes 200 to 299. A 404, for example,
				// prints "java.io.IOException: Unexpected code" followed by the response.
				if (!response.isSuccessful()) {
					throw new IOException("Unexpected code " + response);
				}
				ResponseBody body = response.body();
				Intrinsics.checkNotNull(body);
				BufferedSource stream = body.source();
				String result;
				try {
					MediaType mediaType = body.contentType();
					Charset charset;
					// The charset comes from the body's Content-Type and falls back to UTF-8 when
					// the header or its charset is absent.
					if (mediaType == null || (charset = mediaType.charset(Charsets.UTF_8)) == null) {
						charset = Charsets.UTF_8;
					}
					// readBomAsCharset lets a byte-order mark in the body override the charset
					// chosen above.
					result = stream.readString(Util.readBomAsCharset(stream, charset));
				} catch (Throwable e) {
					CloseableKt.closeFinally(stream, e);
					throw e;
				}
				CloseableKt.closeFinally(stream, null);
				System.out.println(result);
			} catch (Throwable e) {
				CloseableKt.closeFinally(response, e);
				throw e;
			}
			CloseableKt.closeFinally(response, null);
		} catch (IOException e) {
			System.out.println(e.toString());
		}
	}
}
