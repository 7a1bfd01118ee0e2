/*
 * A two-way dagger Factory. Built with an Issue module and a Context provider (id 0), get()
 * returns the Braze SDK instance for that context and throws NullPointerException if none comes
 * back. Built with two providers (id 1), each get() makes a new OpenBookHelper from a
 * BooksRepository and a ServiceManager.
 */
package app.di;

import android.content.Context;

import com.braze.Braze;
import com.evsanor.dravino.android.core.ServiceManager;

import java.util.Objects;

import books.BooksRepository;
import dagger.internal.Factory;
import javax.inject.Provider;
import app.books.open.OpenBookHelper;

public final class BrazeProvider implements Factory {
    public final Provider primary;
    public final Object secondary;
    public final int id;
    public BrazeProvider(Provider primary, Provider active) {
        id = 1;
        this.primary = primary;
        this.secondary = active;
    }

    public BrazeProvider(Issue module, Provider contextProvider) {
        this.id = 0;
        this.primary = contextProvider;
        this.secondary = module;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            case 0: {
                Context ctx = (Context) primary.get();
                Braze instance = Braze.Companion.getInstance(ctx);
                Objects.requireNonNull(instance, "Cannot return null from a non-@Nullable @Provides method");
                return instance;
            }
            // The casts assume the first provider yields a BooksRepository and the second a
            // ServiceManager; a swapped pairing fails with ClassCastException.
            default: {
                return new OpenBookHelper(
                        (BooksRepository) this.primary.get(),
                        (ServiceManager) ((Provider) this.secondary).get()
                );
            }
        }
    }
}
