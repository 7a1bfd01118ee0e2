/*
 * Adds device and app details to links. extendRichMediaLink appends query parameters to rich-media
 * URLs that opt in, and webContentUrl builds a path-based content URL from a string resource. OS
 * version, package name, locale and app version are read once at construction and reused by both
 * methods, while the screen dimension is recomputed on each call.
 */
package com.evsanor.dravino.android.oem.fragment.kym

import android.content.Context
import android.net.Uri
import android.os.Build
import app.ralritia.RichMediaLinkExtender
import dalsanor.AppToken
import device.DeviceUtils
import app.ui.MainSection
import com.evsanor.dravino.android.core.ServiceManager
import com.evsanor.dravino.android.core.catalog.Publication2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class KymWebLinkExtender(
    private val context: Context,
    private val appToken: AppToken,
    private val serviceManager: ServiceManager
) : RichMediaLinkExtender {

    companion object {
        const val OS_ANDROID = "1"
    }

    private val androidVersion: String = Build.VERSION.RELEASE
    private val packageName: String = context.packageName

    private val locale: String = Locale.getDefault().toString()

    /**
     * versionName can be null, and it then appears as the text null in the built URL.
     */
    private val appVersionName: String? = context.packageManager.getPackageInfo(packageName, 0).versionName

    private fun getDimension(context: Context): String {
        // Pixels are converted to density-independent units. For example, 1080x1920 at density 3.0
        // gives 360x640.
        val screenSize = DeviceUtils.getScreenSize(context)
        return "${(screenSize.x / DeviceUtils.density).toInt()}x${(screenSize.y / DeviceUtils.density).toInt()}"
    }

    override fun extendRichMediaLink(url: String, cid: String, issueDate: Date): String {
        // Only URLs containing the exact text param=1 are extended. All other URLs come back
        // unchanged.
        if (!url.contains("param=1", false)) return url
        val upuri = Uri.parse(url).buildUpon()
        upuri.appendQueryParameter("OS", OS_ANDROID)
        upuri.appendQueryParameter("OSVersion", androidVersion)
        upuri.appendQueryParameter("appID", packageName)
        upuri.appendQueryParameter("webviewName", "reading")
        upuri.appendQueryParameter("locale", locale)
        upuri.appendQueryParameter("dimension", getDimension(context))
        upuri.appendQueryParameter(
            "appToken", appToken.sign(AppToken.AppTokenType.WEBVIEW)
        )
        upuri.appendQueryParameter(
            "issueDate", SimpleDateFormat("yyyyMMdd", Locale.US).format(
                issueDate
            )
        )
        upuri.appendQueryParameter("cid", cid)
        return upuri.build().toString()
    }

    fun webContentUrl(pageName: MainSection, publication: Publication2?, height: Int? = null): String {
        val service = serviceManager.getDefault()
        // Device accounts get an empty sync segment. With no default service, the safe call yields
        // null, which toString turns into the text null.
        val syncDate = if (service?.isDeviceAccount == true) "" else service?.lastSyncTime.toString()
        val issueDate = if (publication?.issueDate == null) ""
        else SimpleDateFormat("yyyyMMdd", Locale.US).format(publication.issueDate)
        val logoUrl = publication?.logoUrl ?: (publication?.parentCid ?: "")
        val cid = publication?.cid ?: ""
        val dimension =
            if (height == null) getDimension(context) else (height / DeviceUtils.density).toInt().toString()
        // Missing values leave empty path segments, so the number of segments stays fixed.
        return StringBuilder(
            context.getString(com.evsanor.eldoradonewstimes.android.R.string.kym_web_content_url) + "${pageName.value}/$locale/$dimension/" +
                    "1/${androidVersion}/${packageName}/$appVersionName/$syncDate/$issueDate/${logoUrl}/"
        ).append(cid).append('/').toString()
    }
}
