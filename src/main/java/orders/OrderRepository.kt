package orders

import app.catalog2.LatestIssuesRepository
import app.issue2.Issue
import app.issue2.MyLibrary
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.core.catalog.IssueDateInfo
import java.util.Date

/** What the order screen reads: the issues in the library and the issue dates of a title. */
class OrderRepository(
    private val library: MyLibrary,
    private val latestIssuesRepository: LatestIssuesRepository
) {
    /** The library copy of [cid]'s issue of [date]; null when the library has none. */
    fun findIssue(cid: String, date: Date): Issue? = library.findIssue(cid, date)

    /** The issue dates of [cid] on [service] (blocking: call it off the main thread). */
    fun getIssueDates(service: Service, cid: String): List<IssueDateInfo> =
        latestIssuesRepository.getIssueDates(service, cid)
}
