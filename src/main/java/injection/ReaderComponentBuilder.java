package injection;

import app.di.ApplicationModule;
import app.di3.AppComponent2;

/**
 * The inputs of ReaderComponentImpl. articleViewComponent must be set; applicationModule gets a
 * default when left null.
 */
public final class ReaderComponentBuilder {
    public AppComponent2 articleViewComponent;
    public ApplicationModule applicationModule;
}
