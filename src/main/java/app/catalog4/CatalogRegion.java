package app.catalog4;

/**
 * A region of a catalog country (a state or province) that titles can be filtered by. {@link #code}
 * is the short code used in filter keys ("region." + code).
 */
public class CatalogRegion {
    public final String id;
    public final String name;
    public final String code;

    public CatalogRegion(String id, String name, String code) {
        this.id = id;
        this.name = name;
        this.code = code;
    }
}
