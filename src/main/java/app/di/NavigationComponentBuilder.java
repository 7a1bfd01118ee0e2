package app.di;

import api.ResourceModule;
import app.di3.AppComponent2;

/**
 * The inputs of NavigationComponentImpl. articleViewComponent must be set; resourceModule gets a
 * default when left null.
 */
public final class NavigationComponentBuilder {
    public AppComponent2 articleViewComponent;
    public ResourceModule resourceModule;
}
