/*
 * Acts as a singleton front for a tracking SDK. Each public call first checks that the shared
 * EventTracker has a non-null screenName and throws IllegalStateException if it does not; it then
 * works on objects fetched once from SdkHolder through lazy providers. setUser and trackEvent hand
 * their work to actions launched on the SettingsStore's coroutine scope. trackNewPage attaches the
 * ProfileEffect to the process lifecycle and gives it a new session, while reset detaches it,
 * cancels its job's children and clears that session.
 */
package compass;

import analytics.EventTracker;

import androidx.lifecycle.ProcessLifecycleOwner;

import kotlinx.coroutines.BuildersKt;

import effect.ProfileEffect;

import java.util.Iterator;
import java.util.concurrent.CancellationException;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Job;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScopeKt;

import bd.c_2;

import kotlinx.coroutines.CoroutineScope;

import settings.SetUserAction;
import storage.SettingsStore;
import settings.TrackEventAction;

public final class CompassTracker {
    public static final CompassTracker INSTANCE = new CompassTracker();
    /**
     * Built on first use by StateProvider from SdkHolder.effectLazy; trackNewPage and reset both
     * read this one instance, so reset removes the same observer that trackNewPage added.
     */
    public static final Lazy sessionLazy = (Lazy) LazyKt.lazy(StateProvider.INSTANCE);
    /**
     * Built by UserProvider from SdkHolder.getStore(); its scope runs the user and event actions.
     */
    public static final Lazy compassLazy = (Lazy) LazyKt.lazy(UserProvider.INSTANCE);
    /**
     * Built by SessionProvider from SdkHolder's event tracker; getSettings, and through it every
     * initialization check, reads this value.
     */
    public static final Lazy configLazy = (Lazy) LazyKt.lazy(SessionProvider.INSTANCE);
    /**
     * ConfigProvider also yields SdkHolder's event tracker.
     */
    public static final Lazy storeLazy = (Lazy) LazyKt.lazy(ConfigProvider.INSTANCE);
    public static final CoroutineScope mainDispatcher = CoroutineScopeKt.CoroutineScope(Dispatchers.getIO());

    public final EventTracker getSettings() {
        return (EventTracker) configLazy.getValue();
    }

    public final boolean isInitialized() {
        // Initialization is judged only by whether screenName is set; the first call here also
        // creates the tracker through configLazy.
        return getSettings().screenName != null;
    }

    public final void reset()
    {
        if (isInitialized())
        {
            ProfileEffect value = (ProfileEffect) sessionLazy.getValue();
            ProcessLifecycleOwner.get().getLifecycle().removeObserver(value);
            // cancel every child of the effect's job
            for (Iterator iterator = value.job.getChildren().iterator(); iterator.hasNext();) {
                Job child = (Job) iterator.next();
                // Only the children are cancelled, with no cause given; the parent job itself is
                // left active.
                child.cancel((CancellationException) null);
            }
            // The session is cleared last; trackNewPage installs a new one.
            value.session = null;
            return;
        } else
        {
            throw new IllegalStateException("Compass not initialized. Make sure CompassTracking::initialize has been called".toString());
        }
    }

    public final void setUser(String userId)
    {
        Intrinsics.checkNotNullParameter(userId, "userId");
        if (isInitialized())
        {
            SettingsStore store = (SettingsStore) compassLazy.getValue();
            // launch returns at once, so setUser returns before SetUserAction has run on the
            // store's scope.
            BuildersKt.launch(store.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SetUserAction(store, userId, null));
            return;
        } else
        {
            throw new IllegalStateException("Compass not initialized. Make sure CompassTracking::initialize has been called".toString());
        }
    }

    public final void trackEvent(c_2 profileState)
    {
        if (isInitialized())
        {
            SettingsStore store = (SettingsStore) compassLazy.getValue();
            // Unlike userId in setUser, profileState gets no null check here before it is handed
            // to the action.
            BuildersKt.launch(store.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new TrackEventAction(store, profileState, null));
            return;
        } else
        {
            throw new IllegalStateException("Compass not initialized. Make sure CompassTracking::initialize has been called".toString());
        }
    }
    /**
     * Makes url the current page. The page it replaces becomes the previous page (on the first
     * page the previous page keeps whatever it held), the events recorded for the old page are
     * dropped, and the lifecycle effect is attached to the process lifecycle with a fresh session
     * for the new page. The pings for a page go to the vendor's servers, which this build does
     * not reach, so none is sent from here.
     */
    public final void trackNewPage(String url)
    {
        Intrinsics.checkNotNullParameter(url, "url");
        if (isInitialized())
        {
            EventTracker tracker = getSettings();
            String previousPage = tracker.currentPage;
            // Example: pages A then B leave previousPage = A and currentPage = B.
            if (previousPage != null)
            {
                tracker.previousPage = previousPage;
            }
            tracker.currentPage = url;
            tracker.events.clear();
            ProfileEffect value = (ProfileEffect) sessionLazy.getValue();
            // The same effect instance is added on every page change; androidx Lifecycle ignores
            // an observer that is already registered.
            ProcessLifecycleOwner.get().getLifecycle().addObserver(value);
            // The new session is made only after currentPage and events have been updated.
            value.session = tracker.newSession();
            return;
        } else
        {
            throw new IllegalStateException("Compass not initialized. Make sure CompassTracking::initialize has been called".toString());
        }
    }
}
