/*
 * Holds one mutable outer component reference, which stays null until someone assigns it.
 */
package app.di4;

public final class AppHolder {
    public app.di.AppComponent component;
}
