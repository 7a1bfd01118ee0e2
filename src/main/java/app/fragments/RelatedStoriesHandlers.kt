package app.fragments

import app.issue.Article
import io.reactivex.functions.Consumer
import timber.log.Timber

/**
 * Stores the loaded related stories on the view model's article and tells the screen to show
 * them again.
 */
class RelatedStoriesLoadedHandler(private val model: SearchPagerAdapter) : Consumer<List<Article>> {
    override fun accept(stories: List<Article>) {
        val article = model.article ?: return
        article.relatedArticles = ArrayList(stories)
        model.onRelatedStoriesLoaded()
    }
}

/** A failed related-stories request is logged; the article keeps the stories it had. */
object RelatedStoriesErrorHandler : Consumer<Throwable> {
    override fun accept(error: Throwable) {
        Timber.e(error)
    }
}
