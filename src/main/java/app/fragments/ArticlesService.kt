package app.fragments

import app.catalog6.ArticleApi
import app.session.AppSession
import com.evsanor.dravino.android.core.Service
import com.google.gson.JsonElement
import io.reactivex.Single

/**
 * Loads articles by id from a service (REST v1/articles), for the stories related to an article.
 */
class ArticlesService {

    /** The service the user is signed in to, or null. */
    fun currentService(): Service? = AppSession.currentService()

    /** The articles with the given ids, with their text. */
    fun loadArticles(ids: Set<String>, service: Service?): Single<JsonElement> =
        ArticleApi.fetchArticles(service, ids, "text", null)
}
