package app.listeners;

import app.libraryviews.LibraryItemView;

/**
 * A library item view that a view model implements in place of a real view, so the library
 * presenter can track its item and report download changes to it.
 */
public interface LibraryListener extends LibraryItemView {
}
