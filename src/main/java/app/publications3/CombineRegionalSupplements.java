package app.publications3;

import java.util.List;

public final class CombineRegionalSupplements extends tr.l implements sr.p_2 {
    public static final CombineRegionalSupplements INSTANCE = new CombineRegionalSupplements();

    public CombineRegionalSupplements() {
        super(2);
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        List supplements = (List) o;
        List regional = (List) o1;
        tr.j_2.f(supplements, "supplements");
        tr.j_2.f(regional, "regional");
        // CatalogListHandler reads b as supplements and c as regional editions, so this argument
        // order must be kept.
        return new fr.h_2<>(supplements, regional);
    }
}
