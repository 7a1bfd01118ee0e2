/*
 * BookmarksFeed variant built with both trailing flags set to true that always reports itself as
 * disabled.
 */
package app.homefeed2

import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.reading.nativeflow.model.Collection

class NonSearchCollectionFragment(s: Service?, profileId: String?, col: Collection?) : BookmarksFeed(s, profileId, col, true, true) {

    override fun isEnabled(): Boolean = false
}
