package sticky;

import android.view.View;

/**
 * Host of a sticky header and the views that stick below it. While enabled and not paused, the
 * header and each sticky view are shifted vertically by their offset (UpdateRunnable reapplies
 * them after layout changes); each sticky view keeps its own offset in a view tag.
 */
public class ViewHost {
    public boolean enabled = true;
    public boolean paused;
    public View headerView;
    public View[] stickyViews;

    /** Shifts view down by offset pixels from its laid-out place; a null view is skipped. */
    public void applyOffset(View view, int offset) {
        if (view != null) {
            view.setTranslationY(offset);
        }
    }
}
