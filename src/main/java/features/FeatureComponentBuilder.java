package features;

import app.di.AppComponent;

/**
 * The input of the feature component (app.di4.AppComponentImpl): the core component, which must be
 * set before the component is made.
 */
public final class FeatureComponentBuilder {
    public AppComponent coreComponent;
}
