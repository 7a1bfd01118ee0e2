/*
 * Prepares an unopened HttpURLConnection for a JSON POST with caching off, output enabled, JSON
 * accept and content-type headers, the default locale as Accept-Language, the app's user agent,
 * and 30-second connect and read timeouts. Callers then write the body and read the response.
 */
package com.evsanor.dravino.android.core.net

import app.di.appContainer
import com.evsanor.dravino.android.core.ServiceReachability
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale

class JsonPostConnectionFactory(reachability: ServiceReachability) {
    fun openJsonPostConnection(url: String): HttpURLConnection {
        // A string that is not a valid URL throws MalformedURLException, and a scheme that does
        // not yield an HTTP connection fails the cast.
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.useCaches = false
        connection.requestMethod = "POST"
        connection.doOutput = true

        connection.setRequestProperty("Accept-Encoding", "gzip, deflate")
        connection.setRequestProperty("Accept", "application/json, text/javascript, */*; q=0.01")
        connection.setRequestProperty("Accept-Language", LocaleFormatter.format(Locale.getDefault()))
        connection.setRequestProperty("Content-Type", "application/json")
        connection.setRequestProperty("User-Agent", appContainer().generalInfo.userAgent)

        connection.connectTimeout = 30 * 1000
        connection.readTimeout = 30 * 1000

        return connection
    }
}
