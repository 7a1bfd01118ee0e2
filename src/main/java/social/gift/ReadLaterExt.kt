@file:JvmName("ReadLaterExt")

package social.gift

import app.issue.Article
import com.evsanor.dravino.android.core.Service
import io.reactivex.Completable

/** Whether the service's user may keep articles to read offline (see ReadLaterKt.canReadOffline). */
val Service.canReadOffline: Boolean
    get() = ReadLaterKt.canReadOffline(this)

/**
 * Toggles the article in the read-later list for this service (see ReadLaterKt.addToReadLater);
 * completion runs at once with the local change, the returned Completable syncs with the server.
 */
fun Service.addToReadLater(article: Article, completion: () -> Unit): Completable =
    ReadLaterKt.addToReadLater(this, article, completion)
