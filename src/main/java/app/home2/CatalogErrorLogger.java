package app.home2;

import fr.n_2;

public final class CatalogErrorLogger extends tr.l implements sr.l {
    public static final CatalogErrorLogger INSTANCE = new CatalogErrorLogger();

    public CatalogErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Throwable, or the cast throws ClassCastException.
        Throwable it = (Throwable) o;
        qw.a_2.a.d(it);
        return n_2.a;
    }
}
