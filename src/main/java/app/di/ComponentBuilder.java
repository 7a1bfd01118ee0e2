/*
 * Mutable holder pairing an AppComponent with a UtilsModule; both fields start null.
 */
package app.di;

import modules.UtilsModule;

public final class ComponentBuilder {
    public AppComponent appComponent;
    public UtilsModule app;
}
