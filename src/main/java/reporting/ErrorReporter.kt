package reporting

import android.util.Log
import errors.Tag

/**
 * Reports failures of the navigator's set-up steps, named by [Tag].
 */
object ErrorReporter {
    fun report(tag: Tag, error: Exception) {
        Log.e("ErrorReporter", "${tag.name} failed", error)
    }
}
