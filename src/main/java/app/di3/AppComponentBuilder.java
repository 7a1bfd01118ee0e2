package app.di3;

import app.di.ApplicationModule;

import helpers.HelperModule;

/**
 * Inputs of AppComponent, filled by AppBootstrap: the core component it depends on and its two
 * modules (left null, they get default instances).
 */
public final class AppComponentBuilder {
    public AppComponent.CoreComponent coreComponent;
    public ApplicationModule applicationModule;
    public HelperModule helperModule;
}
