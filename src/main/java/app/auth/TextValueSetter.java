package app.auth;

import android.sax.EndTextElementListener;

import java.util.Objects;

import app.access.Ref;
import app.issue.ImageRegion;
import app.issue.PageRect;
import app.issue2.Issue;
import app.issue2.QueuedIssue;

/**
 * Kind 0 puts raw text into the Ref. Kind 1 sets the region rect from PageRect.tryParse. Any other
 * kind sets the issue's smartEnabled flag.
 */
public final class TextValueSetter implements EndTextElementListener {
    public final int kind;
    public final Object target;

    public TextValueSetter(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void end(String text) {
        switch (this.kind) {
            case 0:
                ((Ref) this.target).value = text;
                return;
            case 1:
                ((ImageRegion.RegionParser) this.target).region.rect = PageRect.tryParse(text);
                return;
            default:
                Issue issue = (QueuedIssue) this.target;
                Objects.requireNonNull(issue);
                // parseBoolean is true only for "true" in any case. Null or any other text gives
                // false.
                issue.smartEnabled = Boolean.parseBoolean(text);
                return;
        }
    }
}
