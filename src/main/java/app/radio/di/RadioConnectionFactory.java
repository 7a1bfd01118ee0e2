/*
 * Dagger-style factory that builds a new MediaBrowserConnection on each get. It pairs the context
 * from its provider with a component name for RadioService. AppHelpers is only checked for null.
 */
package app.radio.di;

import android.content.ComponentName;
import android.content.Context;

import app.automedia.MediaBrowserConnection;

import com.evsanor.dravino.android.radio.v2.service.RadioService;

import java.util.Objects;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlin.jvm.internal.Intrinsics;

public final class RadioConnectionFactory implements Factory {
    public final AppHelpers appHelpers;
    public final Provider<Context> contextProvider;

    public RadioConnectionFactory(AppHelpers appHelpers, Provider<Context> provider) {
        this.appHelpers = appHelpers;
        this.contextProvider = provider;
    }

    @Override
    public final Object get() {
        AppHelpers appHelpers = this.appHelpers;
        // The context is fetched on each call, so each connection uses whatever context the
        // provider returns at that time.
        Context context = this.contextProvider.get();
        Objects.requireNonNull(appHelpers);
        Intrinsics.checkNotNullParameter(context, "applicationContext");
        // The component name targets RadioService within the given context's package.
        return new MediaBrowserConnection(context, new ComponentName(context, RadioService.class));
    }
}
