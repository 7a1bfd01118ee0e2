/*
 * Shows one article in a fragment. When the fragment attaches, it gets a view-model factory from
 * the app component, gives the article to the view model, and starts a background load of related
 * stories that are still missing. When the view is created, it puts an ArticleDetailsView into the
 * layout, connects an ArticlePresenter to it and shows the view model's article. While the
 * fragment is resumed, a profile-update event reloads the related stories. onAttach must set
 * viewModelProvider before viewModel is first read. onDestroyView releases the view and detaches
 * the presenter.
 */
package app.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.access.Resource
import app.di.ApplicationComponent
import app.di.ApplicationComponentImpl
import app.di.ComponentHolder
import app.di.ServiceLocator
import app.functions.RelatedStoriesMapper
import app.issue.Article
import com.evsanor.eldoradonewstimes.android.R
import com.evsanor.dravino.android.reading.nativeflow.ArticleDetailsView
import com.evsanor.dravino.android.reading.nativeflow.ArticlePresenter
import com.evsanor.dravino.android.reading.nativeflow.RelatedStoriesCallbacks
import com.evsanor.dravino.android.reading.nativeflow.model.HomeFeedSection
import com.evsanor.dravino.android.reading.nativeflow.views.AnimatedPagePreview
import com.evsanor.dravino.android.reading.nativeflow.views.ArticleToolsBlock
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class ArticleDetailsFragment : BaseController() {

    /**
     * Created lazily on first access. The factory lambda reads viewModelProvider at that moment,
     * so the lateinit field must already be set.
     */
    val viewModel by viewModels<SearchPagerAdapter> { viewModelProvider }
    /**
     * Set in onAttach, but only when ComponentHolder.component is non-null.
     */
    lateinit var viewModelProvider: ViewModelProvider.Factory

    @JvmField
    var article: Article? = null

    /**
     * An anonymous subclass created in onViewCreated that sends menu, comment and section requests
     * to pageController together with dialogRouter.
     */
    private var controller: ArticlePresenter? = null

    /** The presenter of the shown article; null before the view is created and after it is destroyed. */
    fun getController(): ArticlePresenter? = controller

    /**
     * Assigned in onViewCreated and released in onDestroyView.
     */
    private lateinit var articleDetailsView: ArticleDetailsView


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the result on to the presenter's popup. If the presenter, its popupPresenter or
        // the popup is null, nothing happens.
        controller?.popupPresenter?.popup?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component: ApplicationComponent? = ComponentHolder.component
        if (component != null) {
            // The cast to the concrete component is needed to reach its factory provider; any
            // other ApplicationComponent type throws ClassCastException.
            viewModelProvider = (component as ApplicationComponentImpl).viewModelFactoryProvider.get()
        }
        // Runs only if an article was assigned before attach.
        article?.let { article ->
            val model = viewModel
            model.article = article
            // Load the related stories that haven't been loaded yet
            if ((article.relatedStories?.size ?: 0) < (article.relatedStoryItems?.size ?: 0)) {
                val service = model.articlesService
                // A set, so an item id that appears twice is requested only once.
                val ids = HashSet<String>()
                for (item in article.relatedStoryItems) {
                    ids.add(item.id)
                }
                // The subscription belongs to the view model's disposables, not the fragment. The
                // work runs on the io scheduler, and results and errors go to the two handlers.
                model.disposables.add(
                    service.loadArticles(ids, service.currentService())
                        .map(RelatedStoriesMapper(article, 6))
                        .subscribeOn(Schedulers.io())
                        .subscribe(RelatedStoriesLoadedHandler(model), RelatedStoriesErrorHandler)
                )
            }
        }
    }

    override fun onDestroyView() {
        // The controller field is nulled after detach, so getController returns null and callbacks
        // that go through the field do nothing.
        articleDetailsView.release()
        controller?.detach()
        controller = null
        super.onDestroyView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedViewState: Bundle?): View {
        return inflater.inflate(R.layout.article_view, container, false)
    }


    override fun onViewCreated(view: View, savedViewState: Bundle?) {
        super.onViewCreated(view, savedViewState)

        // With the feedback flow off, the side padding views are hidden and the card fills the
        // width, with no vertical margins and square corners.
        if (!ServiceLocator.getInstance().appConfiguration.features.ENABLE_FEEDBACK_FLOW) {
            view.findViewById<View>(R.id.article_card_view_padding_left)?.visibility = View.GONE
            view.findViewById<View>(R.id.article_card_view_padding_right)?.visibility = View.GONE
            view.findViewById<CardView>(R.id.article_card_view_wrapper)?.apply {
                layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
                (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin = 0
                (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin = 0
                radius = 0f
            }
        }

        // Added into root_frame_view of the layout that onCreateView inflated.
        articleDetailsView = ArticleDetailsView(
            requireContext(),
            null,
            view.findViewById<Toolbar>(R.id.toolbar),
            view.findViewById(R.id.bottom_toolbar),
            this
        ).also {
            view.findViewById<FrameLayout>(R.id.root_frame_view).addView(it)
        }
        // Posted, so it runs after the current UI-thread work instead of while the view is being
        // set up.
        articleDetailsView.post(PagePreviewToFrontRunnable(this, view, 1))
        val backgroundView = view.findViewById<View>(R.id.background_view)
        backgroundView?.setOnClickListener { routerFragment?.popBackStack() }
        val pagePreviewView = view.findViewById<AnimatedPagePreview>(R.id.page_preview)
        pagePreviewView?.setOnClickListener { articleDetailsView.showArticleContent() }

        // The presenter gets lambdas rather than views, so each lookup happens when it is called.
        controller = object : ArticlePresenter(
            this,
            { articleDetailsView },
            { view.findViewById<ArticleToolsBlock>(R.id.article_tools_block) },
            null,
            { view.findViewById<AnimatedPagePreview>(R.id.page_preview) }
        ) {
            override fun onTranslationUpdated(translationBadge: Resource<Boolean>, article: Article) {
                articleDetailsView.setTranslationBadge(translationBadge)
                // Goes through the fragment's field, so after onDestroyView this call is skipped.
                this@ArticleDetailsFragment.controller?.updateArticle(article)
            }

            override fun onShowArticleMenu(article: Article) {
                pageController.showArticleMenu(dialogRouter, article)
            }

            override fun onShowComments(article: Article) {
                pageController.showComments(dialogRouter, article)
            }

            override fun onOpenSection(section: HomeFeedSection) {
                pageController.openSection(dialogRouter, section)
            }
        }
        val viewState = viewModel.viewState
        val lifecycleOwner = viewLifecycleOwner

        lifecycleOwner.lifecycleScope.launch {
            // Collection starts each time the view reaches RESUMED and is cancelled when it drops
            // below that. collectLatest cancels an unfinished reload when a newer event arrives.
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewState.collectLatest { event ->
                    if (event == ProfileEvent.PROFILE_UPDATE) {
                        // Reload the related stories with images no wider than the default width
                        val imageMaxWidth = articleDetailsView.imageMaxWidth
                        // Uses the smaller width. If the view allowed 1200 and the default were
                        // 600, 600 would be used; with 400 allowed, 400 would be used.
                        articleDetailsView.relatedStoriesLoader.load(
                            articleDetailsView.article.relatedStories,
                            minOf(imageMaxWidth, ArticleDetailsView.DEFAULT_STORY_IMAGE_WIDTH),
                            RelatedStoriesCallbacks(articleDetailsView)
                        )
                    }
                }
            }
        }

        // Shows the view model's article, because viewModel.article, not the fragment's field, is
        // the one held in the view model.
        controller?.showArticle(viewModel.article)
    }

    /**
     * Moves this screen to another article (e.g. the one a flow below scrolled to). With
     * skipIfShown, an article already shown is left as it is.
     */
    fun showArticle(article: Article, skipIfShown: Boolean) {
        // An identity check, so an equal but separate Article object is still shown.
        if (skipIfShown && this.article === article) return
        this.article = article
        viewModel.article = article
        // Before the view exists the controller is null, so only the fields change and
        // onViewCreated shows viewModel.article later.
        controller?.showArticle(article)
    }

    companion object
}
