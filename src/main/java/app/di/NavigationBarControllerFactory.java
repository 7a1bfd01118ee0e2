/*
 * Supplies the navigation bar as a NavBarController, built from the app configuration and the page
 * controller, both read on each get().
 */
package app.di;

import app.config.AppConfig;
import app.menu.AppNavigator;
import app.menu.NavBarController;
import c9.AppModule;
import dagger.internal.Factory;
import javax.inject.Provider;
import navigation.NavigationBarController;
import navigation.PageController;

/** Makes the navigation bar controller over the configuration and the app's navigator. */
public final class NavigationBarControllerFactory implements Factory<NavigationBarController> {
    public final AppModule module;
    public final Provider<AppConfig> appConfigProvider;
    public final Provider<PageController> pageControllerProvider;
    /**
     * Stored from the constructor but not read by get(); CoreComponentImpl passes 2.
     */
    public final int kind;

    public NavigationBarControllerFactory(AppModule module, Provider<AppConfig> appConfigProvider,
                                          Provider<PageController> pageControllerProvider, int kind) {
        this.module = module;
        this.appConfigProvider = appConfigProvider;
        this.pageControllerProvider = pageControllerProvider;
        this.kind = kind;
    }

    @Override
    public NavigationBarController get() {
        // The provided PageController must be an AppNavigator, or the cast throws
        // ClassCastException. Neither module nor kind affects the result.
        return new NavBarController(appConfigProvider.get(), (AppNavigator) pageControllerProvider.get());
    }
}
