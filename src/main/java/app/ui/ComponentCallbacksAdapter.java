/*
 * No-op ComponentCallbacks2 base, so subclasses override only the trim or configuration callbacks
 * they need; onLowMemory is final and stays empty.
 */
package app.ui;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;

import kotlin.jvm.internal.Intrinsics;

public class ComponentCallbacksAdapter implements ComponentCallbacks2 {
    @Override
    public final void onLowMemory() {
    }

    @Override
    public void onTrimMemory(int level) {
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        Intrinsics.checkNotNullParameter(configuration, "configuration");
    }
}
