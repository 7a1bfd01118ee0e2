package flowmodel

import androidx.lifecycle.ViewModel
import app.article.views.ArticleLayoutHelper
import app.di.appContainer
import app.translation.ArticleTranslationController
import flowconfig.FlowSettings
import listeners.FlowInternalListener
import state.NavigationState

/**
 * State shared by the flow fragments under one parent: display settings, navigation state and
 * the listener the parent sets to take the flows' actions.
 */
class FlowViewModel : ViewModel()
{
    val settings = FlowSettings()
    val navigationState = NavigationState()
    lateinit var internalListener: FlowInternalListener

    /** The app's translation controller: what the flows offer to translate into. */
    @JvmField
    val translationController: ArticleTranslationController = appContainer().sessionHelper

    /** The card dimensions of the flows, resized by the parent router's layout listener. */
    @JvmField
    val layoutManager: ArticleLayoutHelper = settings
}
