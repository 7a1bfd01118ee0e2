package diagnostics

import android.util.Log
import operations.SdkOperation

/**
 * Reports failed navigator operations. [shared] logs each one with its operation; a listener set
 * by the app receives them too.
 */
class ErrorReporter {
    var listener: ((SdkOperation, Exception) -> Unit)? = null

    fun report(operation: SdkOperation, error: Exception) {
        Log.e("ErrorReporter", "${operation.name} failed", error)
        listener?.invoke(operation, error)
    }

    companion object {
        val shared = ErrorReporter()
    }
}
