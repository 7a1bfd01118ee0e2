/*
 * Mutable holder for one AppComponent; the field stays null until something assigns it.
 */
package app.inject2;

import app.di.AppComponent;

public final class ComponentHolder {
    public AppComponent appComponent;
}
