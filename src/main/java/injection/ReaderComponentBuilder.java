package injection;

import app.di.ApplicationModule;
import app.di3.CoreComponentImpl;

/**
 * The inputs of ReaderComponentImpl. articleViewComponent must be set; applicationModule gets a
 * default when left null.
 */
public final class ReaderComponentBuilder {
    public CoreComponentImpl articleViewComponent;
    public ApplicationModule applicationModule;
}
