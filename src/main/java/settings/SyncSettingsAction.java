/*
 * Coroutine body that writes the timestamp captured at construction into the given SettingsStore
 * when invoked, then completes with Unit. The write is a plain call, so the body never suspends.
 */
package settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import storage.SettingsStore;

/**
 * Coroutine body that writes a session timestamp into a SettingsStore.
 */
public final class SyncSettingsAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SettingsStore store;
    public final long timestamp;
    public final Continuation<?> completion;

    public SyncSettingsAction(SettingsStore store, long timestamp, Continuation<?> completion) {
        this.store = store;
        this.timestamp = timestamp;
        this.completion = completion;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        // Each run writes the same captured value again.
        store.setSessionTimestamp(timestamp);
        return Unit.INSTANCE;
    }
}
