package flowconfig

import app.article.views.ArticleLayoutHelper
import app.di.ServiceLocator

/**
 * Display settings shared by the flow lists under one parent screen: the card dimensions (sized
 * from the display until the parent router measures its area) and the text scale.
 */
class FlowSettings : ArticleLayoutHelper(ServiceLocator.getInstance().appContext, 0, 0)
{
    private val preferences = FlowPreferences(ServiceLocator.getInstance().appContext)

    /** Scale applied to the card text sizes. */
    val textScale: Float
        get() = preferences.textScale
}
