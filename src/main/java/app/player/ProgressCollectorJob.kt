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
