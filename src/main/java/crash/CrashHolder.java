package crash;

import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponent;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Holds the Crashlytics native crash component once it becomes available (it is delivered
 * later, through a deferred registration); empty until then.
 */
public final class CrashHolder {
    public final AtomicReference<CrashlyticsNativeComponent> reference = new AtomicReference<>();
}
