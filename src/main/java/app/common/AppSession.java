package app.common;

import com.evsanor.dravino.android.core.Service;

/** The current service of the app session (see app.session.AppSession). */
public final class AppSession {

    private AppSession() {
    }

    public static Service getCurrentService() {
        return app.session.AppSession.getCurrentService();
    }
}
