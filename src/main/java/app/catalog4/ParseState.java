package app.catalog4;

import java.util.List;

/**
 * A section of a custom catalogue (the catalogueView's "sections" block) as CatalogImporter reads
 * it: its title, its 0-based order among the sections and the cids it lists, in content order.
 */
public final class ParseState {
    public final String id;
    public final String title;
    public final int order;
    public final List<String> cids;

    public ParseState(String id, String title, int order, List<String> cids) {
        this.id = id;
        this.title = title;
        this.order = order;
        this.cids = cids;
    }
}
