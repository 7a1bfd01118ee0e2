package listeners

import android.view.View
import app.issue.Article
import app.ui.articleactions.ArticleActionCallbacks

/**
 * Actions a flow list hands to the screen that hosts it: the article card actions the feed
 * adapter raises, plus the flows' own.
 */
interface FlowInternalListener : ArticleActionCallbacks
{
    fun openArticle(article: Article)
    fun onListen(fromToolbar: Boolean)
    fun onFontSize(fromToolbar: Boolean)
    fun openTableOfContents()
    fun navigateBack()
    fun showOriginal()
    fun showTranslationInfo(anchor: View)
    fun onTranslationApplied()
}
