/*
 * SAX end-of-text listener that routes an element's text by action code: into a Ref, into a queued
 * issue's default title, or into a request's error code.
 */
package app.auth;

import android.sax.EndTextElementListener;

import app.access.Ref;

import app.issue2.QueuedIssue;

import app.catalog6.ServerRequest;

public final class FieldTextBinder implements EndTextElementListener {
    public final int action;
    public final Object target;

    public FieldTextBinder(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void end(String data) {
        switch (this.action) {
            case 0:
                ((Ref) this.target).value = data;
                break;
            case 1:
                QueuedIssue queuedIssue = (QueuedIssue) this.target;
                // \\s matches every whitespace character, not only the ends, so " a b\n" becomes
                // "ab".
                queuedIssue.defaultTitle = data.replaceAll("\\s", "");
                break;
            default:
                ServerRequest request = (ServerRequest) this.target;

                // Text that is not a number throws NumberFormatException out of the parser
                // callback.
                request.errorCode = Integer.parseInt(data);
        }
    }
}
