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
}
