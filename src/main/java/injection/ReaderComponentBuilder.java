package injection;

import app.di.ApplicationModule;
import app.di3.CoreComponentImpl;

/**
 * The inputs of ReaderComponentImpl. coreComponent must be set; applicationModule gets a
 * default when left null.
 */
public final class ReaderComponentBuilder {
    public CoreComponentImpl coreComponent;
    public ApplicationModule applicationModule;
}
