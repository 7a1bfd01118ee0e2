package app.pages;

import java.util.ArrayList;
import java.util.List;

/**
 * A range of an issue's pages read from the server, from and to inclusive, with the page names
 * listed inside it.
 */
public final class PageRange {
    public int from;
    public int to;
    public final List<String> pages = new ArrayList<>();
}
