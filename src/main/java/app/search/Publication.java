package app.search;

/**
 * A publication hit of a server search; only its cid is read, to look the publication up in the
 * local catalog.
 */
public final class Publication {
    public final String cid;

    public Publication(String cid) {
        this.cid = cid;
    }
}
