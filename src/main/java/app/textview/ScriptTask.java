/*
 * Runnable that evaluates a JavaScript string in one of two targets, chosen by kind: a
 * TextViewDialog, only while it is not destroyed, or a WebViewRelay's web view with no result
 * callback.
 */
package app.textview;

import app.web.WebViewRelay;

public final class ScriptTask implements Runnable {

    // 0: target is a TextViewDialog, otherwise a WebViewRelay
    public final int kind;
    public final Object outer;
    public final String javascript;

    public ScriptTask(Object target, String javascript, int kind) {
        this.kind = kind;
        this.outer = target;
        this.javascript = javascript;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                TextViewDialog dialog = (TextViewDialog) outer;
                String javascript = this.javascript;
                if (!dialog.destroyed) {
                    dialog.evaluateScript(javascript);
                }
                break;
            }
            // Any kind other than 0 casts the target to WebViewRelay, so a kind that does not
            // match its target throws ClassCastException at run time.
            default: {
                WebViewRelay outer = (WebViewRelay) this.outer;
                String javascript = this.javascript;
                outer.webView.evaluateJavascript(javascript, null);
                break;
            }
        }
    }
}
