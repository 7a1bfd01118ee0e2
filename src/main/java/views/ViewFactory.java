package views;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import api.IssueFactory;

/**
 * View helpers shared by the feed: inflating an item layout for a RecyclerView parent, and the
 * issue factory the app registers at start (AppBootstrap).
 */
public final class ViewFactory {
    /** The registered issue factory; null until AppBootstrap registers one. */
    public static volatile IssueFactory issueFactory;

    private ViewFactory() {
    }

    /** Replaces any factory registered before. */
    public static void register(IssueFactory factory) {
        issueFactory = factory;
    }

    /** Inflates the layout with the parent's layout params, not attached to the parent. */
    public static View inflate(ViewGroup parent, int layoutId) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
    }
}
