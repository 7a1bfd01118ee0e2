package session;

import java.util.UUID;

/**
 * The reading session of the app: one id per session, made when first asked for. reset() ends the
 * session, so the next call to getSessionId() starts a new one.
 */
public final class SessionManager {
    private String sessionId;
    private long startedAt;

    public synchronized String getSessionId() {
        if (sessionId == null) {
            sessionId = UUID.randomUUID().toString();
            startedAt = System.currentTimeMillis();
        }
        return sessionId;
    }

    /** When the current session started (epoch millis), or 0 while none has started. */
    public synchronized long getStartedAt() {
        return startedAt;
    }

    public synchronized void reset() {
        sessionId = null;
        startedAt = 0L;
    }

    /**
     * True while no registered user is signed in: the app has no default service, or it is a
     * device (guest) account. The reader skips its signed-in-only requests then.
     */
    public boolean isAnonymous() {
        com.evsanor.dravino.android.core.Service service = app.di.AppContainer.getExistingInstance().getServiceManager().getDefault();
        return service == null || !service.isAuthorized();
    }
}
