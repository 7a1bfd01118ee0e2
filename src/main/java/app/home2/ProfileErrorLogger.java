package app.home2;

import fr.n_2;

public final class ProfileErrorLogger extends tr.l implements sr.l {
    public static final ProfileErrorLogger INSTANCE = new ProfileErrorLogger();

    public ProfileErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // Shared stateless instance. Any argument that is not a Throwable fails the cast.
        Throwable it = (Throwable) o;
        qw.a_2.a.d(it);
        return n_2.a;
    }
}
