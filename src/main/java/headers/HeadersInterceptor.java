package headers;

import com.evsanor.dravino.android.core.net.LocaleFormatter;

import app.config.DeviceIdentifier;

import http.HttpRequest;
import http.HttpResponse;
import http.RequestInterceptor;

import httpchain.InterceptorChain;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

import logging.Log2;

import strings.StringBuilders;

/**
 * Adds JSON, language and user-agent headers to every request before passing it down the chain.
 */
public final class HeadersInterceptor implements RequestInterceptor {

	public final DeviceIdentifier generalInfo;

	public HeadersInterceptor(DeviceIdentifier generalInfo) {
		Intrinsics.checkNotNullParameter(generalInfo, "generalInfo");
		this.generalInfo = generalInfo;
	}

	@Override
	public final HttpResponse intercept(RequestInterceptor.RequestChain chain) {
		// Assumes the chain is always an InterceptorChain; any other implementation throws
		// ClassCastException here.
		InterceptorChain r = (InterceptorChain) chain;
		HttpRequest original = r.request;
		HttpRequest.Builder b = new HttpRequest.Builder(original);
		b.addHeader("Accept", "application/json, text/javascript, */*; q=0.01");
		// Read on each request from the current default locale, so a locale change applies to
		// later requests.
		String acceptLanguage = LocaleFormatter.getAcceptLanguage(Locale.getDefault());
		Intrinsics.checkNotNullExpressionValue(acceptLanguage, "getAcceptLanguage(...)");
		b.addHeader("Accept-Language", acceptLanguage);
		b.addHeader("Content-Type", "application/json");
		b.addHeader("User-Agent", this.generalInfo.userAgent);

		HttpRequest request = b.build();
		// Logs every header, including User-Agent.
		Log2.logger.logMessage(StringBuilders.newBuilder("headers\n").append(request.headers).toString());
		return r.proceed(request);
	}
}
