/*
 * Builds Glide bitmap requests for an issue's thumbnail. Each request loads a ThumbnailModel made
 * of two parts: the query string from buildUrl, taken from the publication's cid, date and
 * versions, and a service key, which is the thumbnail URL that ImageUrlRepository gives for the
 * service findService picks. A positive priority is treated as a width in dp and adds a pixel
 * width to the query. Every request resolves the service again, and each lookup blocks the calling
 * thread.
 */
package image.loader

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import app.catalog6.ImageUrlRepository
import app.di.environment
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.catalog.Publication2
import com.evsanor.dravino.android.mylibrary.NewspaperInfo
import glide.ThumbnailModel
import app.session.AppSession
import sizing.ImageSizeCalculator
import java.text.SimpleDateFormat
import java.util.Locale

open class IssueThumbnailRequest : ImageRequestBase {
    var newspaper: Publication2

    constructor(newspaper: Publication2) {
        this.newspaper = newspaper
    }

    /**
     * Only cid, issue date and, when a session service exists, its id are set. Every other field
     * keeps Publication2's defaults.
     */
    constructor(newspaperInfo: NewspaperInfo) : this(Publication2()) {
        newspaper.cid = newspaperInfo.cid
        newspaper.issueDate = newspaperInfo.issueDate

        AppSession.getCurrentService()?.let { newspaper.serviceId = it.id }
    }

    override fun createRequest(target: View): RequestBuilder<Bitmap> {
        val serviceKey = getServiceKey()
        return requestInto(serviceKey, target)
    }

    fun loadWithWidth(target: View, width: Int): RequestBuilder<Bitmap> {
        val serviceKey = getServiceKey()
        val request = requestInto(serviceKey, target)
        // A positive width adds a thumbnail request built from the clone with priority set to that
        // width, so the clone's URL carries a width parameter. Zero or less returns the plain
        // request.
        return if (width > 0) request.thumbnail(
            (clone() as IssueThumbnailRequest).also { it.priority = width }.requestInto(serviceKey, target)
        ) else request
    }

    fun loadBitmap(activity: Activity): RequestBuilder<Bitmap> {
        val serviceKey = getServiceKey()
        // This request is bound to the activity's base context instead of a target view.
        return Glide.with(activity.baseContext).asBitmap()
            .load(ThumbnailModel.create(serviceKey, this.buildUrl()))
    }

    private fun requestInto(serviceKey: String?, target: View): RequestBuilder<Bitmap> {
        return Glide.with(target).asBitmap().load(ThumbnailModel.create(serviceKey, this.buildUrl()))
    }

    private fun getServiceKey(): String? {
        // This is null when findService returns null. Otherwise it is the repository's thumbnail
        // URL for that service, waited for with blockingGet.
        return this.findService()?.let { service ->
            ImageUrlRepository.thumbnailUrls(service).blockingGet()
        }
    }

    /**
     * For example, priority 100 gives dpToPx(100), and priority 0 or less gives Int.MIN_VALUE.
     */
    private fun getWidth(): Int = if (priority > 0) ImageSizeCalculator.dpToPx(priority) else Int.MIN_VALUE

    /**
     * The size for a custom target in pixels: the requested width, or Int.MIN_VALUE (Glide's
     * Target.SIZE_ORIGINAL) when none is set.
     */
    fun getTargetSize(): Int = getWidth()

    // Prefers a service that carries this exact issue, then falls back to the remaining ones
    fun findService(): Service? {
        // Sorting a new list leaves the order of newspaper.services untouched.
        val sortedServices = ArrayList(newspaper.services)
        environment().serviceFactory.sortByPreference(sortedServices, null)

        val servicesWithoutThisIssue = ArrayList<Service>()
        for (service in sortedServices) {
            // A service carries the issue when the issue date is set and the main publication or
            // any sub-publication has that date and this service's id. With no issue date, every
            // service is deferred to the second loop.
            if (service != null && newspaper.issueDate?.let { date ->
                    val allPublications =
                        ArrayList<Publication2>().apply {
                            add(newspaper)
                            if (!newspaper.subPublications.isNullOrEmpty())
                                addAll(newspaper.subPublications)
                        }
                    allPublications.any { publication ->
                        date == publication.issueDate
                            && service.id == publication.serviceId
                    }
                } == true
            ) {
                // A carrying service with an empty thumbnail URL is neither returned nor deferred.
                if (!TextUtils.isEmpty(ImageUrlRepository.thumbnailUrls(service).blockingGet())) return service
            } else servicesWithoutThisIssue.add(service)
        }
        for (service in servicesWithoutThisIssue) {
            if (!TextUtils.isEmpty(ImageUrlRepository.thumbnailUrls(service).blockingGet())) return service
        }
        return null
    }

    fun buildUrl(): String {
        val date = newspaper.issueDate
        // For example, cid abc, no date, issue version 3, no expunge version and priority 0 give
        // ?cid=abc&page=1&v=3.
        val result = StringBuilder("?cid=" + newspaper.cid)
        result.append("&page=1")
        if (date != null) {
            result.append("&date=")
            // The US locale keeps the yyyyMMdd digits ASCII whatever the device locale is.
            result.append(SimpleDateFormat("yyyyMMdd", Locale.US).format(date))
        }
        result.append("&v=").append(newspaper.issueVersion)
        if (!TextUtils.isEmpty(newspaper.expungeVersion)) {
            result.append("&ver=").append(newspaper.expungeVersion)
        }
        if (priority > 0) {
            // The width added to the URL is in pixels, converted from the dp value held in
            // priority.
            result.append("&width=").append(getWidth())
        }
        return result.toString()
    }
}
