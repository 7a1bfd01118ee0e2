/*
 * Mutable holder for one app.di.AppComponent; the field starts null until assigned.
 */
package app.di2;

import app.di.AppComponent;

public final class ComponentBox {
    public AppComponent component;
}
