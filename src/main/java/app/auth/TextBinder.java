/*
 * SAX end-of-text listener whose action code picks where an element's text goes. It can go into a
 * Ref, become a page rect added to the expunge item held in a Ref, set the parent cid of the issue
 * held in a Ref, or set a queued issue's code.
 */
package app.auth;

import android.sax.EndTextElementListener;

import com.evsanor.dravino.android.core.layout.expunges.ExpungeItem;

import app.issue.PageRect;

import app.access.Ref;

import app.issue2.Issue;
import app.issue2.QueuedIssue;

public final class TextBinder implements EndTextElementListener {
    public final int action;
    public final Object target;

    public TextBinder(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public void end(String data) {
        switch (this.action) {
            case 0:
                ((Ref) this.target).value = data;
                return;
            // The Ref must already hold an ExpungeItem; if it is empty, this throws
            // NullPointerException.
            case 1:
                ((ExpungeItem) ((Ref) this.target).value).rects.add(PageRect.tryParse(data));
                return;
            case 2: {
                Ref issueRef = (Ref) this.target;
                Object issue = issueRef.value;
                if (issue != null) {
                    ((Issue) issue).parentCid = data;
                }
                return;
            }
            default:
                QueuedIssue queuedIssue = (QueuedIssue) this.target;
                queuedIssue.issueCode = data;
                return;
        }
    }
}
