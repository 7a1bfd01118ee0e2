package app.home2;

import fr.n_2;

public final class SearchErrorLogger extends tr.l implements sr.l {
    public static final SearchErrorLogger INSTANCE = new SearchErrorLogger();

    public SearchErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // Stateless and shared through INSTANCE. A non-Throwable argument fails the cast here.
        Throwable it = (Throwable) o;
        qw.a_2.a.d(it);
        return n_2.a;
    }
}
