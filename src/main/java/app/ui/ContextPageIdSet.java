/*
 * Hash set of page ids that starts out holding just the page id of the given context view.
 */
package app.ui;

import com.evsanor.dravino.android.view.CreatePageSetContextView;

import java.util.HashSet;

public final class ContextPageIdSet extends HashSet<Integer> {
    public ContextPageIdSet(CreatePageSetContextView createPageSetContextView) {
        add(createPageSetContextView.pageId);
    }
}
