package readingdata

/**
 * How much of each article was seen: per article id the largest share of its text shown and of
 * the screen it covered.
 */
class ReadingDataMap
{
    class Entry(
        val articleId: String,
        var logicalPercent: Float,
        var screenPercent: Float,
        var completed: Boolean,
        val collectionId: String?,
        val issueDate: String?,
        val pageNumber: Int
    )

    private val entries = LinkedHashMap<String, Entry>()

    val articles: Collection<Entry>
        get() = entries.values

    fun isEmpty(): Boolean = entries.isEmpty()

    fun addArticle(articleId: String?, logicalPercent: Float, screenPercent: Float, completed: Boolean,
                   collectionId: String?, issueDate: String?, pageNumber: Int)
    {
        if (articleId == null) return
        val entry = entries[articleId]
        if (entry == null)
        {
            entries[articleId] = Entry(articleId, logicalPercent, screenPercent, completed, collectionId, issueDate, pageNumber)
        }
        else
        {
            entry.logicalPercent = Math.max(entry.logicalPercent, logicalPercent)
            entry.screenPercent = Math.max(entry.screenPercent, screenPercent)
            entry.completed = entry.completed || completed
        }
    }

    /** Adds every article of the other map. */
    fun addAll(other: ReadingDataMap)
    {
        for (e in other.articles)
        {
            addArticle(e.articleId, e.logicalPercent, e.screenPercent, e.completed, e.collectionId, e.issueDate, e.pageNumber)
        }
    }
}
