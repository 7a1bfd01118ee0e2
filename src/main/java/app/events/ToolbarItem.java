/*
 * Pairs a reader toolbar button kind with the view drawn for it.
 */
package app.events;

import android.view.View;

public final class ToolbarItem {
    public final ReaderToolbarButton type;
    /**
     * Left null by the one-argument constructor and settable later.
     */
    public View view;

    public ToolbarItem(ReaderToolbarButton readerToolbarButton) {
        this.type = readerToolbarButton;
    }

    public ToolbarItem(ReaderToolbarButton readerToolbarButton, View view) {
        this(readerToolbarButton);
        this.view = view;
    }

    /**
     * Button kinds the reader toolbar can hold, from title and page controls through font size to
     * share and bookmarks.
     */
    public enum ReaderToolbarButton {
        Title,
        PageSlider,
        SetCurrentPage,
        PageMode,
        PageView,
        TextView,
        Radio,
        Font,
        FontIncrease,
        FontDecrease,
        More,
        Favorites,
        Share,
        Bookmarks
    }
}
