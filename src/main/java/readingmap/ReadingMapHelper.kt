package readingmap

import android.os.Handler
import android.os.Looper
import readingdata.ReadingDataMap
import readingdata.ReadingMapSource

/**
 * Collects a screen's reading data and hands it to the service in batches: a batch goes out
 * FLUSH_DELAY_MS after start(), and at pause() and release(). Paused, nothing is sent until resume().
 */
class ReadingMapHelper(private val source: ReadingMapSource, private val service: ReadingMapService?)
{
    private val handler = Handler(Looper.getMainLooper())
    private var pending = ReadingDataMap()
    private var paused = false
    private var released = false
    private val flushTask = Runnable { flush() }

    fun add(data: ReadingDataMap)
    {
        if (!released) pending.addAll(data)
    }

    /** (Re)schedules sending of the collected data. */
    fun start()
    {
        if (released || paused) return
        handler.removeCallbacks(flushTask)
        handler.postDelayed(flushTask, FLUSH_DELAY_MS)
    }

    fun pause()
    {
        paused = true
        handler.removeCallbacks(flushTask)
        flush()
    }

    fun resume()
    {
        paused = false
        start()
    }

    fun release()
    {
        handler.removeCallbacks(flushTask)
        flush()
        released = true
    }

    private fun flush()
    {
        if (pending.isEmpty()) return
        val data = pending
        pending = ReadingDataMap()
        service?.submit(source, data)
    }

    companion object
    {
        private const val FLUSH_DELAY_MS = 10_000L
    }
}
