@file:JvmName("UrlValidation")

package util

import android.webkit.URLUtil

/** True when url is a non-blank, well-formed URL that an image loader can fetch. */
fun isValidUrl(url: String?): Boolean = !url.isNullOrBlank() && URLUtil.isValidUrl(url)
