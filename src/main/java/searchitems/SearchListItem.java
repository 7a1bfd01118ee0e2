package searchitems;

/**
 * One row of the search screen's history/suggestions list (the rows themselves are
 * app.catalog4.SearchItem's headers and named items, which the suggestions list draws).
 */
public abstract class SearchListItem {

    SearchListItem() {
    }
}
