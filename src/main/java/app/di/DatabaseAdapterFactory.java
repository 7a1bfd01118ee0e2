/*
 * Wraps the DatabaseHelper from its provider in a new BooksDbAdapter on each get(), so every call
 * yields a distinct adapter over whatever helper the provider returns.
 */
package app.di;

import app.access.DatabaseHelper;
import app.repository.BooksDbAdapter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DatabaseAdapterFactory implements Factory {

  public DatabaseAdapterFactory(ScopeGuard guard,
      Provider<DatabaseHelper> databaseHelper) {
    super();
    this.guard = guard;
    this.databaseHelper = databaseHelper;
  }

  public final ScopeGuard guard;

  public final Provider<DatabaseHelper> databaseHelper;

  @Override
  public final Object get() {
    DatabaseHelper helper = databaseHelper.get();
    return new BooksDbAdapter(helper);
  }
}
