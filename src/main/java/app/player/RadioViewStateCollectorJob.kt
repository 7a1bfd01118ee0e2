/*
 * Keeps the radio screen's views in step with a flow of player states for as long as the given
 * owner is resumed. Each state updates only its own views: the play button, the buffering
 * indicator, the progress bar limit, the timeline, the speed icon, or, on an article change, the
 * toolbar, the preview switcher, the page preview and the dot pager. RadioViewStateCollectorJob
 * wraps this collection as a suspend lambda that takes a scope. Collection restarts each time the
 * owner reaches RESUMED and is cancelled when the owner drops below that state.
 */
package app.player

import android.view.View
import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import app.media.GlideFailureListener
import com.bumptech.glide.Glide
import com.evsanor.eldoradonewstimes.android.R
import util.collectValues
import kotlinx.coroutines.flow.Flow
import logging.Log2
import theme.ThemeUtils
import ql.RadioTransitionNone
import ql.RadioTransitionPreviousSection
import ql.RadioTransitionAdvance
import ql.RadioTransitionPreviousArticle
import ql.RadioTransitionNextSection
import ui.ext.hide
import ui.ext.show
import util.isValidUrl

/**
 * repeatOnLifecycle runs the block each time the owner reaches RESUMED and cancels it when the
 * owner leaves that state, so views are only touched while resumed; the call returns once the
 * owner is destroyed.
 */
suspend fun RadioFragment.collectViewState(lifecycleOwner: LifecycleOwner, viewStateFlow: Flow<PlayerState>) = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
    viewStateFlow.collectValues { viewState ->
        Log2.logger.beginSection("processViewState")
        // The simple class name of every received state is logged.
        val viewStateName = viewState.javaClass.simpleName
        Log2.logger.log("$viewStateName")
        // The when has no else branch, so state types not listed here are ignored.
        when {
            viewState is PlayerState.PlaybackState2 -> {
                // The pause icon is shown while playing and the play icon otherwise.
                val id = if (viewState.isPlaying) {
                    R.drawable.ic_pause_white_24dp
                } else {
                    R.drawable.ic_play_arrow_white_24dp
                }
                binding.playbackControlPlay.setImageResource(id)
            }
            viewState is PlayerState.BufferingState -> {
                // While buffering, the status view replaces the play button; INVISIBLE keeps the
                // layout space of whichever view is hidden.
                binding.playbackControlStatus.visibility = if (viewState.isBuffering) View.VISIBLE else View.INVISIBLE
                binding.playbackControlPlay.visibility = if (viewState.isBuffering) View.INVISIBLE else View.VISIBLE
            }
            viewState is PlayerState.DurationState -> {
                // collectProgress skips positions above this max, so the progress bar cannot pass
                // the duration.
                binding.radioPlaybackProgress.max = viewState.value
            }
            viewState is PlayerState.TimelineState -> {
                // GONE removes the whole playback container from layout when the timeline is
                // disabled.
                binding.radioPlaybackContainer.visibility = if (viewState.isEnabled) View.VISIBLE else View.GONE
            }
            viewState is PlayerState.PlaybackRateState -> {
                // Any value other than 100, 150 or 50, for example 75 or 200, gets the ic_20x
                // icon.
                val id = when (viewState.value) {
                    100 -> R.drawable.ic_10x
                    150 -> R.drawable.ic_15x
                    50 -> R.drawable.ic_05x
                    else -> R.drawable.ic_20x
                }
                binding.playbackControlSpeed.setImageResource(id)
            }
            viewState is PlayerState.ArticleChangedState -> {
                val event = viewState.event
                // With a transition, the switcher's next view is filled and later brought in by
                // showNext; with no transition, the current view is updated in place.
                val view = when {
                    event.transition != RadioTransitionNone.INSTANCE -> binding.articlePreviewSwitcher.nextView
                    else -> binding.articlePreviewSwitcher.currentView
                }

                // Example: an empty sectionTitle and a getFirstNonEmptyL text of "Sports" give
                // "Sports"; if both are empty, articleInfo.title is used.
                val title = when {
                    event.articleInfo.sectionTitle.isNotEmpty() -> event.articleInfo.sectionTitle
                    event.articleInfo.article?.getFirstNonEmptyL()?.text?.isNotEmpty() == true -> event.articleInfo.article.getFirstNonEmptyL()!!.text
                    else -> event.articleInfo.title
                }

                binding.radioToolbarTitle.text = title

                // A dark theme selects whiteImageId; any other theme selects colorImageId.
                val url = if (ThemeUtils.isDarkTheme(requireContext())) {
                    event.articleInfo.whiteImageId
                } else {
                    event.articleInfo.colorImageId
                }

                // A valid URL shows the masthead instead of the text title; the Glide listener
                // gets a ToolbarUpdater for this fragment as its failure action.
                if (isValidUrl(url)) {
                    binding.radioToolbarMasthead.show()
                    binding.radioToolbarTitle.hide()
                    Glide.with(binding.radioToolbarMasthead)
                        .load(url)
                        .listener(GlideFailureListener<Drawable>().apply { failureAction = ToolbarUpdater(this@collectViewState) })
                        .into(binding.radioToolbarMasthead)
                } else {
                    binding.radioToolbarTitle.show()
                    binding.radioToolbarMasthead.hide()
                }

                val navigationTitleTv = view?.findViewById<TextView>(R.id.article_preview_title)
                navigationTitleTv?.text = event.articleInfo.title
                // The image field is repointed at the preview image of the chosen view, then
                // cleared and hidden on each article change.
                image = view?.findViewById(R.id.article_preview_image)
                image?.setImageBitmap(null)
                image?.visibility = View.GONE

                // showPage runs only when the bound page image has a drawable with a positive
                // intrinsic height.
                pagePreview?.apply {
                    bind(event.articleInfo)
                    if (pageImage.drawable?.intrinsicHeight?.let { it > 0 } == true) {
                        showPage()
                    }
                }

                when {
                    // No transition means no new animations and, below, no showNext.
                    event.transition == RadioTransitionNone.INSTANCE -> {

                    }

                    event.transition == RadioTransitionAdvance.INSTANCE -> {
                        // The animations are set before showNext runs, so the switch uses the
                        // animations picked for this event.
                        binding.articlePreviewSwitcher.setInAnimation(activity, R.anim.slide_left_in_750ms)
                        binding.articlePreviewSwitcher.setOutAnimation(activity, R.anim.slide_left_out_750ms)
                    }

                    event.transition == RadioTransitionPreviousArticle.INSTANCE -> {
                        binding.articlePreviewSwitcher.setInAnimation(activity, R.anim.slide_right_in_750ms)
                        binding.articlePreviewSwitcher.setOutAnimation(activity, R.anim.slide_right_out_750ms)
                    }

                    event.transition == RadioTransitionNextSection.INSTANCE -> {
                        binding.articlePreviewSwitcher.setInAnimation(binding.articlePreviewSwitcher.context, R.anim.slide_up_in)
                        binding.articlePreviewSwitcher.setOutAnimation(binding.articlePreviewSwitcher.context, R.anim.slide_up_out)
                    }

                    event.transition == RadioTransitionPreviousSection.INSTANCE -> {
                        binding.articlePreviewSwitcher.setInAnimation(binding.articlePreviewSwitcher.context, R.anim.slide_down_in)
                        binding.articlePreviewSwitcher.setOutAnimation(binding.articlePreviewSwitcher.context, R.anim.slide_down_out)
                    }
                }

                if (event.transition != RadioTransitionNone.INSTANCE) {
                    binding.articlePreviewSwitcher.showNext()
                }

                // Falls back to index 0 when the view model has no provider.
                binding.dotPager.current = viewModel.provider?.articleIndex ?: 0
            }
        }
    }
}

/**
 * The coroutine body RadioFragment launches in the view lifecycle scope: runs collectViewState
 * for the given owner and flow. The continuation argument is the completion the compiler passes to
 * a fresh lambda instance; it is always null here.
 */
class RadioViewStateCollectorJob(
    private val lifecycleOwner: LifecycleOwner,
    private val viewStateFlow: Flow<PlayerState>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val fragment: RadioFragment
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; this call suspends for as long as collectViewState runs.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.collectViewState(lifecycleOwner, viewStateFlow)
    }
}
