package app.issue;

import android.sax.EndTextElementListener;

import java.util.List;

/**
 * Appends the text of each matching element to the list, in document order. kind tells the call
 * sites apart and does not change what happens.
 */
public final class ListTextAppender implements EndTextElementListener {
    public final List<String> list;
    public final int kind;

    public ListTextAppender(List<String> list, int kind) {
        this.list = list;
        this.kind = kind;
    }

    @Override
    public final void end(String body) {
        list.add(body);
    }
}
