package app.libraryviews;

import app.books.open.LibraryItemWrapper;

/**
 * Something that shows one library item while it loads (a list row, the reader's progress): the
 * library presenter tells it when the download state of its item changed.
 */
public interface LibraryItemView {
    /** The item shown, or null when none is set yet. */
    LibraryItemWrapper getMyLibraryGroupItem();

    /** The download state of the item changed; redraw it. */
    void onChanged();
}
