package sdk;

import android.content.Context;

import analytics.EventTracker;

import effect.ProfileEffect;

import kotlin.Lazy;
import kotlin.LazyKt;

import storage.SettingsStore;

/**
 * Holds the tracker's shared objects. The application context is stored here at start-up; the
 * store, the event tracker and the lifecycle effect are each built once, on first use.
 */
public final class SdkHolder {
    public static final SdkHolder INSTANCE = new SdkHolder();
    public static Context context;
    public static final Lazy effectLazy = LazyKt.lazy(ProfileEffect::new);

    private SettingsStore store;
    private EventTracker eventTracker;

    private SdkHolder() {
    }

    public final synchronized SettingsStore getStore() {
        if (store == null) {
            store = new SettingsStore();
        }
        return store;
    }

    public final synchronized EventTracker getEventTracker() {
        if (eventTracker == null) {
            eventTracker = new EventTracker(getStore());
        }
        return eventTracker;
    }
}
