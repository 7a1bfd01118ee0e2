package app.di;

import api.ResourceModule;
import app.di3.CoreComponentImpl;

/**
 * The navigation component, built by AppBootstrap on top of the core component and kept in
 * NavigationModule.component.
 */
public final class NavigationComponentImpl {
    public final ResourceModule resourceModule;
    public final CoreComponentImpl appComponent;

    public NavigationComponentImpl(ResourceModule resourceModule, CoreComponentImpl appComponent) {
        this.resourceModule = resourceModule;
        this.appComponent = appComponent;
    }
}
