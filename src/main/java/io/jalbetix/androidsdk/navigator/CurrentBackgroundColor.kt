/*
 * Calls the jsNavigator's getCurrentBackgroundColor function, passing the reading mode only when
 * one is given, and reports the result through the callback.
 */
package io.jalbetix.androidsdk.navigator

import android.util.Log

internal suspend fun Navigator.getCurrentBackgroundColor(readingMode: ReadingMode?, callback: (String?, Exception?) -> Unit) {
    var value: String? = null
    try {
        val args: Array<Any> = if (readingMode != null) arrayOf(readingMode) else arrayOf()
        value = jsNavigator.function("getCurrentBackgroundColor").call(args) as? String
    }
    catch (e: Exception) {
        Log.e("Navigator", NavigatorError.errorDescription(e).message.toString())
    }

    // A call that throws is only logged, so the callback never receives the caught exception; a
    // throw and a non-String result both arrive as one generic error.
    if (value != null) {
        callback(value, null)
    }
    else {
        val error = Exception("Could not get background color")
        callback(null, error)
    }
}
