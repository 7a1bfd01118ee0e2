package relay

import java.lang.ref.WeakReference
import webrelay.JsNavigator
import webrelay.WebViewRelay

/**
 * A JS object handed back by a call into the web view (kept there under [path]); its members are
 * reached like those of the navigator.
 */
class Proxy(relay: WeakReference<WebViewRelay>, path: String) : JsNavigator(relay, path)
