package app.player

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import logging.Log2

/**
 * The coroutine body RadioFragment launches in the view lifecycle scope for the view model's
 * one-off events. Like the view-state collection, it runs while the owner is RESUMED. The
 * continuation argument is the completion the compiler passes to a fresh lambda instance; it is
 * always null here.
 */
class LibraryCollectorJob(
    private val lifecycleOwner: LifecycleOwner,
    private val effectsFlow: Flow<ReaderEvent>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val fragment: RadioFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            effectsFlow.collect { event -> handle(event) }
        }
    }

    private fun handle(event: ReaderEvent) {
        Log2.logger.setTag("RadioEffect")
        Log2.logger.debug(event.javaClass.simpleName)
        val binding = fragment.getBinding()
        when (event) {
            is ReaderEvent.ArticleImageChanged -> {
                // A null bitmap hides the article image.
                fragment.image?.setImageBitmap(event.bitmap)
                fragment.image?.visibility = if (event.bitmap != null) View.VISIBLE else View.GONE
            }
            is ReaderEvent.ToolbarCurrentPositionLabel -> {
                binding.radioToolbarCurrentPosition.text = event.value
            }
            is ReaderEvent.NewRadioData -> {
                // The loading view stays until the first radio data arrives.
                binding.radioLoading.visibility = View.GONE
                binding.radioPlaybackContainer.visibility = View.VISIBLE
            }
            else -> {
            }
        }
    }
}
