package settings;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import storage.SettingsStore;

/**
 * Coroutine body that reads the stored session timestamp of a SettingsStore; it completes at once
 * with the value, or null when nothing is stored.
 */
public final class FetchSettingsAction implements Function2<CoroutineScope, Continuation<? super Long>, Object> {
    public final SettingsStore store;
    public final Continuation<?> completion;

    public FetchSettingsAction(SettingsStore store, Continuation<?> completion) {
        this.store = store;
        this.completion = completion;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Long> continuation) {
        return store.getSessionTimestamp();
    }
}
