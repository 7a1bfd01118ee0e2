/*
 * Supplies a new BookStore on every get() call, first requiring the held HelperModule to be
 * non-null, though it is not otherwise used.
 */
package app.di3;

import java.util.Objects;

import books.BookStore;
import helpers.HelperModule;
import dagger.internal.Factory;

public final class FactoryProvider implements Factory<BookStore> {
    public final HelperModule module;

    public FactoryProvider(HelperModule helperModule) {
        this.module = helperModule;
    }

    @Override
    public final BookStore get() {
        Objects.requireNonNull(module);
        return new BookStore();
    }
}
