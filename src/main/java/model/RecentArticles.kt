package model

import app.issue.Article

/** The articles the user saw most recently, newest first; an article seen again moves to the front. */
class RecentArticles(private val capacity: Int = 50)
{
    private val articles = ArrayList<Article>()

    @Synchronized
    fun add(article: Article)
    {
        val id = article.getId()
        articles.removeAll { it === article || (id != null && it.getId() == id) }
        articles.add(0, article)
        while (articles.size > capacity) articles.removeAt(articles.size - 1)
    }

    @Synchronized
    fun list(): List<Article> = ArrayList(articles)
}
