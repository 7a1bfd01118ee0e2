package settings;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import storage.SettingsStore;

/**
 * Coroutine body that saves the reader's site user id into the tracker's SettingsStore
 * (CompassTracker.setUser launches it on the store's scope).
 */
public final class SetUserAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SettingsStore store;
    public final String userId;
    public final Continuation<?> completion;

    public SetUserAction(SettingsStore store, String userId, Continuation<?> completion) {
        this.store = store;
        this.userId = userId;
        this.completion = completion;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        store.setUserId(userId);
        return Unit.INSTANCE;
    }
}
