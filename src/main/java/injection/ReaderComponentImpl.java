/*
 * Holds the application module and core component it is given, and sets up one lazily built
 * SessionManager per component instance.
 */
package injection;

import app.di.ApplicationModule;
import app.di3.CoreComponentImpl;
import dagger.internal.DoubleCheck;
import javax.inject.Provider;
import session.SessionManager;

/**
 * The reader's component: the core component's getters plus one SessionManager shared by every
 * reader screen.
 */
public final class ReaderComponentImpl implements ReaderComponent {
    public final ApplicationModule applicationModule;
    public final CoreComponentImpl appComponent;
    public final Provider<SessionManager> sessionManagerProvider;

    public ReaderComponentImpl(ApplicationModule applicationModule, CoreComponentImpl appComponent) {
        this.applicationModule = applicationModule;
        this.appComponent = appComponent;
        // DoubleCheck makes the first get() build the SessionManager and every later get() on this
        // component return that same instance, even across threads.
        this.sessionManagerProvider = DoubleCheck.provider(new Provider<SessionManager>() {
            @Override
            public SessionManager get() {
                return new SessionManager();
            }
        });
    }
}
