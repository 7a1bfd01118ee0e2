package app.functions

import app.article.xml.ArticleParser
import app.issue.Article
import app.issue.HomeFeedItem
import com.google.gson.JsonElement
import io.reactivex.functions.Function
import timber.log.Timber

/**
 * Parses the "Articles" of a response into the related stories of [article]: in the order of the
 * article's related items, each taking the section of the item that points to it, at most
 * [maxStories] of them. Ids missing from the response are skipped.
 */
class RelatedStoriesMapper(private val article: Article, private val maxStories: Int) :
    Function<JsonElement, List<Article>> {

    override fun apply(response: JsonElement): List<Article> {
        val byId = HashMap<String, Article>()
        val articles = response.asJsonObject.get("Articles")
        if (articles != null && articles.isJsonArray) {
            for (item in articles.asJsonArray) {
                // An article that fails to parse is logged and left out.
                try {
                    val id = item.asJsonObject.get("Id").asString
                    byId[id] = ArticleParser.parseArticle(item.asJsonObject)
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
        }
        val stories = ArrayList<Article>()
        @Suppress("UNCHECKED_CAST")
        val items = (article.relatedItems as? List<HomeFeedItem>) ?: return stories
        for (item in items) {
            if (stories.size >= maxStories) break
            val story = byId[item.itemId] ?: continue
            story.setFeedSection(item.section)
            stories.add(story)
        }
        return stories
    }
}
