package app.di;

import api.ResourceModule;
import app.di3.AppComponent2;

/**
 * The navigation component, built by AppBootstrap on top of the core component and kept in
 * NavigationModule.component.
 */
public final class NavigationComponentImpl {
    public final ResourceModule resourceModule;
    public final AppComponent2 appComponent;

    public NavigationComponentImpl(ResourceModule resourceModule, AppComponent2 appComponent) {
        this.resourceModule = resourceModule;
        this.appComponent = appComponent;
    }
}
