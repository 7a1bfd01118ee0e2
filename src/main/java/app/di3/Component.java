package app.di3;

/**
 * The feature component that AppBootstrap builds last, over the core component. Screens read it
 * from AppBootstrap (null until the bootstrap has run) and cast it to AppComponent.
 */
public interface Component {
}
