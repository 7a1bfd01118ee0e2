package compass;

import analytics.EventTracker;

import androidx.lifecycle.ProcessLifecycleOwner;

import c9.c0_2;

import effect.ProfileEffect;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlin.sequences.Sequence;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import mu.n0_2;
import mu.z_2;

import profile.ProfileState;

import ru.d_2;

import settings.SetUserAction;
import settings.SettingsStore;
import settings.TrackEventAction;

public final class CompassTracker {
    public static final CompassTracker INSTANCE = new CompassTracker();
    /**
     * Names do not match the providers: sessionLazy yields the ProfileEffect, compassLazy the
     * store, configLazy the EventTracker. Each is built on its first getValue().
     */
    public static final Lazy sessionLazy = (Lazy) LazyKt.lazy(StateProvider.INSTANCE);
    public static final Lazy compassLazy = (Lazy) LazyKt.lazy(UserProvider.INSTANCE);
    public static final Lazy configLazy = (Lazy) LazyKt.lazy(SessionProvider.INSTANCE);
    public static final Lazy storeLazy = (Lazy) LazyKt.lazy(ConfigProvider.INSTANCE);
    public static final d_2 mainDispatcher = (d_2) z_2.a(n0_2.c);

    public final EventTracker getSettings() {
        return (EventTracker) configLazy.getValue();
    }

    /**
     * Initialized means only a non-null screenName on the tracker. Reading it builds that tracker
     * if it does not exist yet.
     */
    public final boolean isInitialized() {
        return getSettings().screenName != null;
    }

    public final void reset()
    {
        // Like every public call here, throws IllegalStateException until screenName is set.
        if (isInitialized())
        {
            ProfileEffect value = (ProfileEffect) sessionLazy.getValue();
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(value);
            // cancel every child of the effect's job
            for (Iterator iterator = ((Sequence) (Object) value.job.getChildren()).iterator(); iterator.hasNext();) {
                Job child = (Job) iterator.next();
                child.cancel((CancellationException) null);
            }
            // Cleared only after every child job has been cancelled.
            value.session = null;
            return;
        } else
        {
            throw new IllegalStateException("Compass not initialized. Make sure CompassTracking::initialize has been called".toString());
        }
    }

    public final void setUser(String userId)
    {
        // Only null is rejected. An empty userId is passed on unchanged.
        Intrinsics.checkNotNullParameter(userId, "userId");
        if (isInitialized())
        {
            // Casts the value from UserProvider. It throws if the store is not a SettingsStore.
            SettingsStore store = (SettingsStore) compassLazy.getValue();
            c0_2.l(store.scope, null, null, new SetUserAction(store, userId, null), 3);
            return;
        } else
        {
            throw new IllegalStateException("Compass not initialized. Make sure CompassTracking::initialize has been called".toString());
        }
    }

    public final void trackEvent(ProfileState profileState)
    {
        if (isInitialized())
        {
            SettingsStore store = (SettingsStore) compassLazy.getValue();
            // profileState is not null-checked here and is handed to TrackEventAction as is.
            c0_2.l(store.scope, null, null, new TrackEventAction(store, profileState, null), 3);
            return;
        } else
        {
            throw new IllegalStateException("Compass not initialized. Make sure CompassTracking::initialize has been called".toString());
        }
    }
}
