/*
 * Sends an event by requesting the given URL with the cookies held in the static cookie manager
 * attached, and after a 2xx reply stores any cookies the server sets so later requests carry them.
 * An IOException is logged through Timber and not rethrown, and any opened connection is
 * disconnected.
 */
package com.evsanor.dravino.android.core.analytics.customprofiles;

import android.text.TextUtils;

import java.io.IOException;
import java.net.CookieManager;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public final class CookieSyncer implements AnalyticsSink {
	/**
	 * This field is static, so every instance and any other code reading this field share one
	 * cookie store.
	 */
	public static CookieManager cookieManager = new CookieManager();

	@Override
	public final void sendEvent(final String urlName) {
		HttpURLConnection con = null;
		try {
			con = (HttpURLConnection) new URL(urlName).openConnection();

			if (!cookieManager.getCookieStore().getCookies().isEmpty()) {
				con.setRequestProperty("Cookie", TextUtils.join(";", cookieManager.getCookieStore().getCookies()));
			}
			con.connect();

			if (con.getResponseCode() >= 200 && con.getResponseCode() < 300) {
				final List<String> cookiesHeader = con.getHeaderFields().get("Set-Cookie");
				if (cookiesHeader != null) {
					for (final String cookie : cookiesHeader) {
						// Only the first cookie parsed from each Set-Cookie header is kept, and
						// passing a null URI adds it without linking it to a URI.
						cookieManager.getCookieStore().add(null, HttpCookie.parse(cookie).get(0));
					}
				}
			}
		} catch (final IOException e) {
			timber.log.Timber.Forest.e(e);
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}
}
