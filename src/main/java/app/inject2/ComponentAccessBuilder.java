package app.inject2;

import app.di.AppComponent;

/**
 * The input of ApplicationComponent (the ComponentAccess component): the core component, which
 * must be set before the component is made.
 */
public final class ComponentAccessBuilder {
    public AppComponent coreComponent;
}
