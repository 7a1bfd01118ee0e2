package app.player

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.repeatOnLifecycle
import flows.collect
import kotlinx.coroutines.flow.Flow

suspend fun RadioFragment.collectProgress(lifecycleOwner: LifecycleOwner, progressFlow: Flow<Pair<Int, Int>>) = lifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
    collect(progressFlow) { progress ->
        val (currentPosition: Int, duration: Int) = progress
        // Positions past the bar's max are skipped, e.g. max 300 and position 301 leave the bar
        // and position text unchanged. The duration text is always updated.
        if (currentPosition <= binding.progressBar.max) {
            binding.progressBar.progress = currentPosition
            binding.positionText.text = formatTime(currentPosition)
        }
        binding.durationText.text = formatTime(duration)
    }
}
