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

import lv.i_2;

import yu.a0_2;
import yu.b0_2;
import yu.c0_2;
import yu.p_2;
import yu.u_2;
import yu.w_2;
import yu.y_2;

public final class PingSender {
	public final w_2 client;
	public final String baseUrl;
	public final Lazy gson$delegate;

	public PingSender(w_2 client) {
		this.client = client;
		this.baseUrl = "https://events.newsroom.bi";
		u_2.d.a(ContentType.TEXT.getType());
		// Gson is built only on the first send, not when the sender is constructed.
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
		// Only INGEST is posted as form data; every other endpoint gets a JSON body.
		if (path == Endpoint.INGEST) {
			contentType = ContentType.FORM_DATA;
		} else {
			contentType = ContentType.JSON;
		}
		y_2.a_2 requestBuilder = new y_2.a_2();
		// The URL is the base URL, a slash, then the endpoint path, such as ingest.php.
		requestBuilder.j(this.baseUrl + "/" + path.getPath());
		if (contentType == ContentType.FORM_DATA) {
			JsonObject json = this.getGson().toJsonTree(data).getAsJsonObject();
			p_2.a_2 formBuilder = new p_2.a_2(null, 1, null);
			Intrinsics.checkNotNullExpressionValue(json, "data");
			// Each top-level field becomes one form field. Primitives go in as plain text, so the
			// string "x" is sent as x. Objects, arrays and JSON null are sent as JSON text, such
			// as null.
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
				formBuilder.a(key, value);
			}
			requestBuilder.f("POST", new p_2(formBuilder.b, formBuilder.c));
		} else {
			String str = this.getGson().toJson(data);
			a0_2.a_2 companion = a0_2.a;
			Intrinsics.checkNotNullExpressionValue(str, "data");
			requestBuilder.f("POST", companion.a(str, u_2.d.b(ContentType.JSON.getType())));
		}
		y_2 request = requestBuilder.b();
		b0_2 response;
		// Network failures are printed and swallowed, so send never throws IOException to its
		// caller.
		try {
			response = ((cv.e_2) this.client.a(request)).i();
		} catch (IOException e) {
			System.out.println(e.toString());
			return;
		}
		// The body stream and the response are each closed on both paths. A failure is passed to
		// the close call, and an IOException, including the one for a false c(), ends in the same
		// print.
		try {
			// The response and its body source are closed like Kotlin's use { } blocks.
			try {
				if (!response.c()) {
					throw new IOException("Unexpected code " + response);
				}
				c0_2 body = response.h;
				Intrinsics.checkNotNull(body);
				i_2 stream = body.c();
				String result;
				try {
					u_2 mediaType = body.b();
					Charset charset;
					if (mediaType == null || (charset = mediaType.a(ku.a_2.b)) == null) {
						charset = ku.a_2.b;
					}
					result = stream.F(zu.b_2.t(stream, charset));
				} catch (Throwable e) {
					androidx.window.layout.d_2.k(stream, e);
					throw e;
				}
				androidx.window.layout.d_2.k(stream, null);
				System.out.println(result);
			} catch (Throwable e) {
				androidx.window.layout.d_2.k(response, e);
				throw e;
			}
			androidx.window.layout.d_2.k(response, null);
		} catch (IOException e) {
			System.out.println(e.toString());
		}
	}
}
