package common;

import com.evsanor.dravino.android.core.Service;

/**
 * Outlined helpers merged by the shrinker: the session's current service and the hash step of
 * generated hashCode methods.
 */
public final class AppSession {

    private AppSession() {
    }

    /** The current service of the app session (see app.session.AppSession). */
    public static Service currentService() {
        return app.session.AppSession.currentService();
    }

    /** Adds the hash of value to result, then multiplies by multiplier: (result + value.hashCode()) * multiplier. */
    public static int mixHash(Object value, int result, int multiplier) {
        return (result + value.hashCode()) * multiplier;
    }
}
