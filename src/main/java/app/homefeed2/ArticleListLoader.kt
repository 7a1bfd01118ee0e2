/*
 * Flattens the JSON arrays it is given into one article list, parsing each element and copying
 * images, layout height and ad units from the cached issue's article with the same display title.
 * If parsing or that lookup throws a RuntimeException, the cached article matching the element's
 * ArticleId is used instead.
 */
package app.homefeed2

import app.issue.Article
import com.google.gson.JsonArray
import timber.log.Timber

class ArticleListLoader(val cache: IssueFeed) : (Array<out Any?>) -> List<Article> {
    override fun invoke(prev: Array<out Any?>): List<Article> {
        val out = ArrayList<Article>()
        prev.forEach { array ->
            for (x in array as JsonArray) {
                try {
                    val a = app.article.xml.ArticleParser.parseArticle(x.asJsonObject)
                    val canon = cache.getIssue().findArticle(a.displayTitle)
                    a.images = canon.images
                    a.layoutHeight = canon.layoutHeight
                    a.adUnits = canon.adUnits
                    out.add(a)
                } catch (e: RuntimeException) {
                    Timber.d(e)
                    // Fall back to the cached article when the element cannot be parsed
                    out.add(cache.getIssue().findArticle(x.asJsonObject.get("ArticleId").asString)!!)
                }
            }
        }
        return out
    }
}
