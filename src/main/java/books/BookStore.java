package books;

/**
 * The app's book store, one per component (app.di.AppComponent.booksStore()); HelperModule's
 * FactoryProvider builds a new one on each get(). It needs no arguments.
 */
public final class BookStore {
}
