package storage;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

/**
 * The tracker's settings store as held by EventTracker. It keeps the start timestamp of the last
 * tracked session; the coroutine actions (settings.FetchSettingsAction, SyncSettingsAction) read
 * and write it on the store's own scope.
 */
public final class SettingsStore {
    /** Background scope for the store's writes; a failed write does not cancel later ones. */
    public final CoroutineScope scope = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO().plus(SupervisorKt.SupervisorJob(null)));

    private Long sessionTimestamp;

    /** The stored session timestamp, or null when none was stored yet. */
    public final synchronized Long getSessionTimestamp() {
        return sessionTimestamp;
    }

    public final synchronized void setSessionTimestamp(long timestamp) {
        sessionTimestamp = timestamp;
    }

    private String userId;

    private bd.c_2 userType;

    /** The site user id reported with tracked events; null for an unknown reader. */
    public final synchronized String getUserId() {
        return userId;
    }

    public final synchronized void setUserId(String userId) {
        this.userId = userId;
    }

    /** The kind of reader (anonymous, logged in, custom) reported with tracked events. */
    public final synchronized bd.c_2 getUserType() {
        return userType;
    }

    public final synchronized void setUserType(bd.c_2 userType) {
        this.userType = userType;
    }
}
