package settings;

import bd.c_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import storage.SettingsStore;

/**
 * Coroutine body that saves the reader's user type (anonymous, logged in or a custom number)
 * into the tracker's SettingsStore (CompassTracker.trackEvent launches it on the store's scope).
 */
public final class TrackEventAction implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final SettingsStore store;
    public final c_2 userType;
    public final Continuation<?> completion;

    public TrackEventAction(SettingsStore store, c_2 userType, Continuation<?> completion) {
        this.store = store;
        this.userType = userType;
        this.completion = completion;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        store.setUserType(userType);
        return Unit.INSTANCE;
    }
}
