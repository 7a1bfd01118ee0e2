/*
 * An OkHttp interceptor that adds JSON accept and content-type headers, an Accept-Language built
 * from the default locale, and the device's user agent to every request. It then logs the
 * resulting headers and passes the rebuilt request down the chain.
 */
package headers;

import com.evsanor.dravino.android.core.net.LocaleFormatter;

import app.config.DeviceIdentifier;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import okhttp3.internal.http.RealInterceptorChain;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import logging.Log2;

import strings.StringBuilders;

public final class HeadersInterceptor implements Interceptor {

	public final DeviceIdentifier generalInfo;

	public HeadersInterceptor(DeviceIdentifier generalInfo) {
		Intrinsics.checkNotNullParameter(generalInfo, "generalInfo");
		this.generalInfo = generalInfo;
	}

	@Override
	public final Response intercept(Interceptor.Chain chain) throws java.io.IOException {
		// Assumes the chain is always OkHttp's RealInterceptorChain; any other implementation throws
		// ClassCastException here.
		RealInterceptorChain r = (RealInterceptorChain) chain;
		Request original = r.request();
		Request.Builder b = new Request.Builder(original);
		// addHeader appends rather than replaces, so a request that already carries one of these
		// headers ends up with two values for it.
		b.addHeader("Accept", "application/json, text/javascript, */*; q=0.01");
		// The default locale is read on every request, so a locale change applies from the next
		// call onward.
		String acceptLanguage = LocaleFormatter.getAcceptLanguage(Locale.getDefault());
		Intrinsics.checkNotNullExpressionValue(acceptLanguage, "getAcceptLanguage(...)");
		b.addHeader("Accept-Language", acceptLanguage);
		b.addHeader("Content-Type", "application/json");
		b.addHeader("User-Agent", this.generalInfo.userAgent);

		Request request = b.build();
		// The complete header set, including User-Agent, is logged for each request.
		Log2.logger.logMessage(StringBuilders.newBuilder("headers\n").append(request.headers()).toString());
		return r.proceed(request);
	}
}
