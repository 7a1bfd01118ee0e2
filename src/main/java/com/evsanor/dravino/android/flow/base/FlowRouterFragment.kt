package com.evsanor.dravino.android.flow.base

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import app.analytics3.AnalyticsTracker
import app.autotranslate.AutoTranslatePrompt
import app.di.appContainer
import app.events.ArticleEvent
import app.events.EventBus
import app.flow.listeners.LayoutChangeListener
import app.fragments.BaseController
import app.reader.actions.ReadingMode
import com.evsanor.dravino.android.core.RouterFragment
import com.evsanor.dravino.android.core.Service
import app.issue.Article
import commenting.OnCommentListener
import flowmodel.FlowViewModel
import languages.LanguageCatalog
import social.gift.ArticleMenuAction
import translation.Translations

/** Router hosting the reading flow screens; keeps the reading state they share. */
open class FlowRouterFragment : RouterFragment()
{
    private val readingState = ReadingState()

    fun getReadingState(): ReadingState = readingState

    /** State shared by the flow fragments under this router (they read it from their parent). */
    val flowViewModel: FlowViewModel by viewModels()

    /** The reading mode the flows under this router show; None until a mode is switched to. */
    var currentMode: ReadingMode = ReadingMode.None
        private set

    /** The service the flows read from; the default service unless the host sets another. */
    @JvmField
    var service: Service? = null

    /** Told when the reader posts a comment from one of the flows. */
    private var commentListener: OnCommentListener? = null

    /** What the flows under this router have read. */
    class ReadingState
    {
        /** The article last scrolled to in the smart flow. */
        var lastViewedArticle: Article? = null
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        if (service == null) {
            service = appContainer().getServiceManager().default
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)
        // The flows lay their cards out in the router's area, so its size is kept up to date.
        view.addOnLayoutChangeListener(LayoutChangeListener(this))
    }

    fun setListener(listener: OnCommentListener?)
    {
        commentListener = listener
    }

    /** Hands a comment posted from a flow to the listener and refreshes the article's views. */
    fun onComment(article: Article?, comment: ArticleMenuAction)
    {
        commentListener?.onComment(article, comment)
    }

    /**
     * A comment was posted on the article: it counts one more comment, and the views showing the
     * article are told to refresh.
     */
    fun addComment(article: Article?, comment: ArticleMenuAction)
    {
        if (article == null) return
        article.commentsCount++
        EventBus.instance.post(ArticleEvent(article))
    }

    /** Makes mode the current reading mode, then runs onSwitched. */
    fun switchMode(mode: ReadingMode, onSwitched: () -> Unit)
    {
        currentMode = mode
        onSwitched()
    }

    /** Shows fragment on top of the flows in this router. */
    fun pushFragment(fragment: BaseController)
    {
        replaceFragment(fragment, null) { }
    }

    /** Shows fragment on top of the flows, with block run on the transaction before commit. */
    fun openFragment(fragment: BaseController, tag: String?, block: (FragmentTransaction) -> Unit)
    {
        replaceFragment(fragment, tag, block)
    }

    /** True while anything (an article, a gallery...) is open over the flows. */
    fun hasOpenedContent(): Boolean = hasFragments()

    fun getChildFragments(): List<Fragment> = getFragments()

    fun getBackStackSize(): Int = if (isAdded) childFragmentManager.backStackEntryCount else 0

    fun registerLifecycleCallbacks(callbacks: FragmentManager.FragmentLifecycleCallbacks)
    {
        addBackStackListener(callbacks)
    }

    /**
     * Opens the article in the given reading mode; with a language, translated into it from the
     * article's own language. The router defaults to this one.
     */
    fun openArticle(router: RouterFragment?, article: Article, language: LanguageCatalog.Language?, mode: ReadingMode?)
    {
        val translation = language?.let { Translations.Translation(article.language, it.name2ISO) }
        appContainer().getNavigationController()
            .openArticle(router ?: this, translation, mode, false, false, article, null, null)
    }

    /**
     * Before a translated article is downloaded, offers to translate from original into
     * translation automatically; then runs onDownloaded whatever the answer.
     */
    fun downloadArticle(original: LanguageCatalog.Language, translation: LanguageCatalog.Language, onDownloaded: Runnable?)
    {
        val context = context ?: return
        AutoTranslatePrompt().showPrompt(context,
            AutoTranslatePrompt.LocalePair(original, translation),
            AnalyticsTracker.OpenSource.DOWNLOADED_ARTICLE,
            object : AutoTranslatePrompt.PromptListener {
                override fun onConfirm() {
                    onDownloaded?.run()
                }

                override fun onDecline() {
                    onDownloaded?.run()
                }
            })
    }

    companion object
    {
        /** Index given to the next flow fragment this router shows. */
        @JvmField
        var fragmentIndex = 0
    }
}
