package app.twitter.auth

import android.content.DialogInterface
import twitter4j.auth.AccessToken

/**
 * Dismiss listener of the Twitter sign-in dialog: every way out of the dialog ends here, so the
 * caller gets the exchanged token, or null when the exchange failed or never happened.
 */
class ProfileState(
    private val callback: (AccessToken?) -> Unit,
    private val helper: TwitterAuthHelper,
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        callback(helper.accessToken)
    }
}
