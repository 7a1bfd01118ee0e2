package app.home2;

import fr.n_2;

public final class SettingsErrorLogger extends tr.l implements sr.l {
    public static final SettingsErrorLogger INSTANCE = new SettingsErrorLogger();

    public SettingsErrorLogger() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        // The argument must be a Throwable. The cast rejects anything else with
        // ClassCastException.
        Throwable it = (Throwable) o;
        qw.a_2.a.d(it);
        return n_2.a;
    }
}
