package app.webview;

/**
 * Application-wide web view helper kept in AppContainer.webViewHelper. No caller reads a member of
 * it yet, so it carries none.
 */
public final class WebViewHelper {
    public WebViewHelper() {
    }
}
