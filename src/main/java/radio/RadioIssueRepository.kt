/*
 * Loads reading sessions for the radio feature and keeps them in one in-memory map.
 * fetchRadioIssue sends a get-newspaper-radio request through ServiceClient and parses the
 * returned XML into page ranges and article sections on the io scheduler. It rejects results with
 * no articles and caches the rest by publication and date. fetchIssue builds a session from
 * SectionsLoader instead and caches it by issue code. Both return a cached session first when one
 * exists and deliver on the Android main thread.
 */
package radio

import io.reactivex.android.schedulers.AndroidSchedulers
import app.calvoria.DqActivationRequest
import app.calvoria.DqResponse
import app.calvoria.DqError as Error
import app.calvoria.DqSuccess as Success
import app.issue2.Issue
import app.model.wrapper.ServiceHolder
import app.service.ServiceClient
import io.reactivex.schedulers.Schedulers
import com.evsanor.dravino.android.core.Service
import com.evsanor.dravino.android.radio.net.NoArticlesForRadioException
import io.reactivex.Single as v
import reader.state.ArticleInfo
import reader.state.ArticleSection
import reader.state.PageRange
import reader.state.ReadingSession
import io.reactivex.internal.operators.single.SingleDoOnSuccess as k_2
import io.reactivex.internal.operators.single.SingleFromCallable as o_2
import io.reactivex.internal.operators.single.SingleMap as r_2
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RadioIssueRepository(@JvmField val client: ServiceClient, @JvmField val dataSource: ServiceHolder) {

    /**
     * Written in the doOnSuccess steps, which sit before observeOn and so run on the io thread;
     * entries are never removed here, and both fetch methods share the map.
     */
    @JvmField
    val cache =  LinkedHashMap<String?, ReadingSession>()

    fun fetchRadioIssue(publicationId: String?, date: Date?, service: Service?): v<ReadingSession> {
        // A publication id with a date gives a key of the form id@yyyy-MM-dd; without a date the
        // key is the id alone, and without an id it is null.
        val cacheKey = if (publicationId == null || date == null) publicationId else
            publicationId + "@" + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date)
        // A hit skips the network request entirely.
        cache[cacheKey]?.let { return v.just(it).observeOn(AndroidSchedulers.mainThread()) }

        // With no date the request carries empty arguments; otherwise it carries cid and issueDate
        // elements.
        val args = if (date==null) "" else
            """<cid>%s</cid><issueDate>%s</issueDate>""".format(publicationId, SimpleDateFormat("yyyy-MM-dd", Locale.US).format(date))

        val request = DqActivationRequest(service?.toSummary(), "get-newspaper-radio", args)

        val mapped = r_2(ServiceClient.request(client, request) as v<DqResponse>) { dqResponse: DqResponse ->
                    val response = dqResponse.response
                    when(response) {
                        is Success -> {
                            // Only requests with both an id and a date are parsed; any other
                            // success still ends in NoArticlesForRadioException.
                            if (publicationId != null && date != null) {
                                val xml = response.xml
                                val pub = dataSource.source.getNewspaper(null, publicationId)
                                val readingSession = ReadingSession()
                                val issueNode = xml.getChild("issue")

                                readingSession.service = service

                                // toInt fails the Single with NumberFormatException if an
                                // attribute is not a decimal integer.
                                val playTime = issueNode.getAttribute("free-play-duration").toInt()
                                val freeArticles = issueNode.getAttribute("free-articles").toInt()
                                val disableVote = issueNode.getAttribute("vote-disabled") == "1"

                                // Appends two %s placeholders, height then page, for filling in
                                // later.
                                readingSession.issueId = xml.getChild("page-image-url").value + "&height=%s&page=%s"

                                // Keyed by numeric page number, so a repeated number overwrites
                                // the earlier page; the same attribute string also becomes the
                                // range's name.
                                xml.getChild("pages").children.forEach { page ->
                                    val pageNumber = page.getAttribute("page-number").toInt()
                                    val pageName = page.getAttribute("page-number")
                                    val pageTitle = page.getAttribute("page-name")
                                    readingSession.pageRanges.put(pageNumber, PageRange(pageName, pageTitle, page.getAttribute("page-width").toInt(), page.getAttribute("page-height").toInt()))
                                }


                                xml.getChild("sections").children.forEach { section ->
                                    val articles = section.getChild("articles").children.map { ArticleInfo(it, pub, date) }
                                    val articleSection = ArticleSection(section.getAttribute("name"), articles)
                                    // Sections without articles are left out.
                                    if (articleSection.articles.isNotEmpty()) {
                                        readingSession.issues.add(articleSection)
                                    }
                                }
                                readingSession
                            } else {
                                throw NoArticlesForRadioException()
                            }
                        }
                        else -> throw (response as Error).exception
                    }
                }
                .subscribeOn(Schedulers.io())
        // With sections of 3 and 2 articles, the count is 5 and the session is cached; a zero
        // count errors before caching.
        return k_2(mapped) {
                    val count = it.issues.map { s -> s.articles.size }.sum()
                    if (count == 0) { throw NoArticlesForRadioException() }
                    if (publicationId != null) {
                        cache[cacheKey] = it
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun fetchIssue(issue: Issue?, service: Service?): v<ReadingSession> {
        cache[issue?.issueCode]?.let { return v.just(it).observeOn(AndroidSchedulers.mainThread()) }
        // SectionsLoader runs as the Callable on the io scheduler; a result that is not a
        // ReadingSession fails the Single at the cast.
        return k_2(o_2(SectionsLoader(issue, service)).map { it as ReadingSession }.subscribeOn(Schedulers.io())) {
                    // A null issue is never cached, so every such call runs the loader again.
                    if (issue != null) {
                        cache[issue.issueCode] = it
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())

    }
}
