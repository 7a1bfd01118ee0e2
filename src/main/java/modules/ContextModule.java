package modules;

import android.content.Context;

import com.evsanor.dravino.android.core.ServiceManager;

import app.di.AppContainer;

/**
 * A module of the application graph that provides the app's ServiceManager for a Context.
 */
public final class ContextModule {

    public final ServiceManager provideService(Context context) {
        return AppContainer.getInstance(context).getServiceManager();
    }
}
