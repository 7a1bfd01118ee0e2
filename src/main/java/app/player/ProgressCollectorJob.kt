package app.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.Flow

suspend fun RadioFragment.collectProgress(lifecycleOwner: LifecycleOwner, progressFlow: Flow<Pair<Int, Int>>) = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
    progressFlow.collect { progress ->
        val (currentPosition: Int, duration: Int) = progress
        // Positions past the bar's max are skipped, e.g. max 300 and position 301 leave the bar
        // and position text unchanged. The duration text is always updated.
        if (currentPosition <= binding.radioPlaybackProgress.max) {
            binding.radioPlaybackProgress.progress = currentPosition
            binding.radioPlaybackPlayed.text = formatTime(currentPosition)
        }
        binding.radioPlaybackLeft.text = formatTime(duration)
    }
}

/**
 * The coroutine body RadioFragment launches in the view lifecycle scope: runs collectProgress for
 * the given owner and flow. The continuation argument is the completion the compiler passes to a
 * fresh lambda instance; it is always null here.
 */
class ProgressCollectorJob(
    private val lifecycleOwner: LifecycleOwner,
    private val progressFlow: Flow<Pair<Int, Int>>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
    private val fragment: RadioFragment
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        fragment.collectProgress(lifecycleOwner, progressFlow)
    }
}
