package app.selection;

import java.util.Set;

/**
 * The pages currently selected in a page-set editor, shared by the actions that work on them.
 * Empty until a selection is made.
 */
public final class PageSelection {
    public Set selectedItems = java.util.Collections.emptySet();
}
