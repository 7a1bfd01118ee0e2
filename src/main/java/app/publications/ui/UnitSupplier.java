package app.publications.ui;

/**
 * A zero-argument function that always returns fr.n_2.a.
 */
public final class UnitSupplier extends tr.l implements sr.a_2 {
    public static final UnitSupplier INSTANCE;

    public UnitSupplier() {
        super(0);
    }

    static {
        INSTANCE = new UnitSupplier();
    }

    @Override
    public final Object invoke() {
        return fr.n_2.a;
    }
}
