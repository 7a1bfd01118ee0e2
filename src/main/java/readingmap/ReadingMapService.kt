package readingmap

import readingdata.ReadingDataMap
import readingdata.ReadingMapSource

/** Takes collected reading data for reporting. */
interface ReadingMapService
{
    fun submit(source: ReadingMapSource, data: ReadingDataMap)
}
