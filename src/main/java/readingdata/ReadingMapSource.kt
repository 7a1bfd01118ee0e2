package readingdata

/** Where reading data was collected: the screen's source name ("Articles", "Topnews"...) and its version. */
data class ReadingMapSource(val name: String, val version: Int)
