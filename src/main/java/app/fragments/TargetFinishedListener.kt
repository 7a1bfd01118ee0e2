package app.fragments

import android.content.Intent

/**
 * A controller that wants to hear when a screen it opened finishes (see
 * BaseController.finishWithTargetController). Returning true keeps that screen open.
 */
interface TargetFinishedListener {
    fun onTargetFinished(controller: BaseController, resultCode: Int, data: Intent?): Boolean
}
