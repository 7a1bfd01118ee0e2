package app.textview;

import android.webkit.WebViewClient;

/**
 * The text view's web client: links that leave the page are confirmed in a dialog and then opened
 * outside the app through {@link #outer}'s activity.
 */
public class LinkClickHandler extends WebViewClient {
    /** Read by the dialog listeners that serve this handler; carries no meaning of its own. */
    public static final int FLAG = 0;

    public final TextViewDialog outer;

    public LinkClickHandler(TextViewDialog outer) {
        this.outer = outer;
    }
}
