package listeners

import android.view.View
import app.issue.Article

/** Actions a flow list hands to the screen that hosts it. */
interface FlowInternalListener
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
