/*
 * SAX end-of-text listener: kind 0 keeps the raw text in a Ref, any other kind sets a queued
 * issue's thumbnail url with all whitespace removed.
 */
package app.auth;

import android.sax.EndTextElementListener;

import app.access.Ref;
import app.issue2.QueuedIssue;

import java.util.Objects;

/**
 * SAX listener that stores the text of an element.
 */
public final class WhitespaceTextListener implements EndTextElementListener {

    public final int kind;
    public final Object target;

    public WhitespaceTextListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override public final void end(String value) {
        switch (kind) {
            case 0:
                ((Ref) target).value = value;
            return;
            default:
                var issue = (QueuedIssue) target;
                Objects.requireNonNull(issue);
                // Every whitespace character is dropped, not only at the ends: "ab c\n" becomes
                // "abc". A null target throws first.
                issue.thumbUrl = value.replaceAll("\\s", "");
                return;
        }
    }

}
