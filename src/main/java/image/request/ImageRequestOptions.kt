/*
 * Holds the settings for one image request: the coroutine dispatchers for each stage, transition,
 * precision, bitmap config, fallback drawables and cache policies. Instances compare and hash by
 * value, so two instances with equal settings count as the same options.
 */
package image.request

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Build
import coil.request.CachePolicy
import coil.size.Precision
import coil.transition.Transition
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * Later defaults read earlier parameters, so passing only memoryCachePolicy = DISABLED also
 * disables disk and network caching, and passing only fetchDispatcher sets decode and transform to
 * it too; bitmapConfig defaults to HARDWARE on API 26 and up, else ARGB_8888.
 */
class ImageRequestOptions(
        val interceptorDispatcher: CoroutineDispatcher = Dispatchers.Main.immediate,
        val fetchDispatcher: CoroutineDispatcher = Dispatchers.IO,
        val decodeDispatcher: CoroutineDispatcher = fetchDispatcher,
        val transformDispatcher: CoroutineDispatcher = decodeDispatcher,
        val transitionFactory: Transition.Factory = Transition.Factory.NONE,
        val scale: Precision = Precision.AUTOMATIC,
        val bitmapConfig: Bitmap.Config = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Bitmap.Config.HARDWARE else Bitmap.Config.ARGB_8888,
        val allowHardware: Boolean = true,
        val allowInexactSize: Boolean = false,
        val placeholder: Drawable? = null,
        val error: Drawable? = null,
        val fallback: Drawable? = null,
        val memoryCachePolicy: CachePolicy = CachePolicy.ENABLED,
        val diskCachePolicy: CachePolicy = memoryCachePolicy,
        val networkCachePolicy: CachePolicy = diskCachePolicy
) {
    /**
     * Equal only to another ImageRequestOptions whose fifteen properties all match under ==; the
     * identity check short-circuits comparing an instance with itself.
     */
    override fun equals(other: Any?) = when {
        this === other -> true
        other is ImageRequestOptions -> interceptorDispatcher == other.interceptorDispatcher &&
                fetchDispatcher == other.fetchDispatcher &&
                decodeDispatcher == other.decodeDispatcher &&
                transformDispatcher == other.transformDispatcher &&
                transitionFactory == other.transitionFactory &&
                scale == other.scale &&
                bitmapConfig == other.bitmapConfig &&
                allowHardware == other.allowHardware &&
                allowInexactSize == other.allowInexactSize &&
                placeholder == other.placeholder &&
                error == other.error &&
                fallback == other.fallback &&
                memoryCachePolicy == other.memoryCachePolicy &&
                diskCachePolicy == other.diskCachePolicy &&
                networkCachePolicy == other.networkCachePolicy
        else -> false
    }

    /**
     * Folds the same fifteen properties in the same order as equals, multiplying by 31 before each
     * add, so equal options hash alike; e.g. hashes 2 and 3 for the first two give 31*2+3 = 65.
     */
    override fun hashCode(): Int {
        var result = interceptorDispatcher.hashCode()
        result = 31 * result + fetchDispatcher.hashCode()
        result = 31 * result + decodeDispatcher.hashCode()
        result = 31 * result + transformDispatcher.hashCode()
        result = 31 * result + transitionFactory.hashCode()
        result = 31 * result + scale.hashCode()
        result = 31 * result + bitmapConfig.hashCode()
        result = 31 * result + allowHardware.hashCode()
        result = 31 * result + allowInexactSize.hashCode()
        // The nullable drawables use Kotlin's Any?.hashCode(), which yields 0 for null.
        result = 31 * result + placeholder.hashCode()
        result = 31 * result + error.hashCode()
        result = 31 * result + fallback.hashCode()
        result = 31 * result + memoryCachePolicy.hashCode()
        result = 31 * result + diskCachePolicy.hashCode()
        result = 31 * result + networkCachePolicy.hashCode()
        return result
    }
}
