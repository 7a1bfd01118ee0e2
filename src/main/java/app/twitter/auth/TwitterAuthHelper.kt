/*
 * Runs the Twitter OAuth sign-in flow through twitter4j. requestToken builds a client off the main
 * thread, fetches a request token, then shows its authorization URL in a WebView inside a dialog.
 * TwitterWebViewClient catches the callback redirect, exchanges the verifier for an access token,
 * stores it in accessToken and dismisses the dialog, which fires the dismiss listener built from
 * the caller's callback. The client, callbackUrl and activityRef are shared by both steps, so
 * requestToken must run before any redirect is handled.
 */
package app.twitter.auth

import android.app.Dialog
import android.net.Uri
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.lifecycleScope
import com.evsanor.eldoradonewstimes.android.R
import java.lang.ref.WeakReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.fragment.app.FragmentActivity
import timber.log.Timber
import twitter4j.Twitter
import twitter4j.TwitterFactory
import twitter4j.auth.AccessToken
import twitter4j.conf.Configuration
import twitter4j.conf.ConfigurationBuilder

class TwitterAuthHelper {

    private lateinit var callbackUrl: String
    /**
     * Held weakly so a pending redirect does not keep the activity alive; if get() returns null,
     * the redirect is consumed with no token exchange.
     */
    private lateinit var activityRef: WeakReference<FragmentActivity>

    private var twitter: Twitter? = null

    var authDialog: Dialog? = null
    internal var accessToken: AccessToken? = null

    fun requestToken(activity: FragmentActivity, callback: (AccessToken?) -> Unit) {
        activityRef = WeakReference(activity)
        // Must be set before the WebView loads, because the client reads this lateinit value on
        // every URL load.
        callbackUrl = activity.getString(R.string.twitter_app_callback_url)

        activity.lifecycleScope.launch(Dispatchers.Default) {
            val configuration: Configuration = ConfigurationBuilder()
                    .setDebugEnabled(true)
                    .setOAuthConsumerKey(activity.getString(R.string.twitter_app_id))
                    .setOAuthConsumerSecret(activity.getString(R.string.twitter_app_secret))
                    .setIncludeEmailEnabled(true).build()

            twitter = TwitterFactory(configuration).instance

            try {
                // A network call, which is why this block runs on Dispatchers.Default and only
                // switches to Main for the UI.
                val requestToken = twitter?.oAuthRequestToken
                withContext(Dispatchers.Main) {
                    requestToken?.authorizationURL?.let {
                        val authWebView = WebView(activity).apply {
                            isVerticalScrollBarEnabled = false
                            isHorizontalScrollBarEnabled = false
                            webViewClient = TwitterWebViewClient()
                            loadUrl(it)
                        }
                        authDialog = Dialog(activity)
                        authDialog?.setContentView(authWebView)
                        authDialog?.show()
                    }
                    // Attached only after a dialog exists; if no authorization URL came back and
                    // no earlier dialog exists, no listener is set here.
                    authDialog?.setOnDismissListener(ProfileState(callback, this@TwitterAuthHelper))
                }
            } catch (ex: Exception) {
                Timber.d(ex)
                // The callback receives whatever accessToken already holds, which is null unless
                // an earlier flow stored a token.
                callback(accessToken)
                activityRef.clear()
            }
        }
    }

    internal inner class TwitterWebViewClient : WebViewClient() {

        // Intercepts the OAuth callback redirect and exchanges the verifier for an access token
        override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
            // Uses a case-insensitive prefix match, so query parameters after the callback URL
            // still match.
            if (request.url.toString().startsWith(callbackUrl, true)) {
                activityRef.get()?.let { activity ->
                    val verifier = Uri.parse(request.url.toString())
                            .getQueryParameter("oauth_verifier") ?: ""
                    activity.lifecycleScope.launch(Dispatchers.Main) {
                        accessToken = withContext(Dispatchers.IO) {
                            try {
                                twitter?.getOAuthAccessToken(verifier)
                            } catch (ex: Exception) {
                                Timber.d(ex)
                                null
                            }
                        }
                        // Dismissed only after the token is assigned, so the dismiss listener can
                        // read it.
                        authDialog?.dismiss()
                    }
                }
                // Returning true stops the WebView from loading the callback URL; any other URL
                // returns false and loads normally.
                return true
            }
            return false
        }
    }
}
