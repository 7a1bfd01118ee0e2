package app.di;

import api.ResourceModule;
import app.di3.CoreComponentImpl;

/**
 * The inputs of NavigationComponentImpl. coreComponent must be set; resourceModule gets a
 * default when left null.
 */
public final class NavigationComponentBuilder {
    public CoreComponentImpl coreComponent;
    public ResourceModule resourceModule;
}
