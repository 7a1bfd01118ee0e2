/*
 * Builds a new BookApiBundle on each get() from the current AppConfig, AppSettings and
 * BooksDbAdapter values of its providers.
 */
package app.di;

import app.config.AppConfig;
import app.config.AppSettings;
import app.repository.BooksDbAdapter;

import app.books.remote.BookApiBundle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConfigurationFactory implements Factory {

  public ConfigurationFactory(ScopeGuard guard,
      Provider<AppConfig> config,
      Provider<AppSettings> settings,
      Provider<BooksDbAdapter> booksDbAdapter) {
    super();
    this.guard = guard;
    this.config = config;
    this.settings = settings;
    this.booksDbAdapter = booksDbAdapter;
  }

  public final ScopeGuard guard;

  public final Provider<AppConfig> config;

  public final Provider<AppSettings> settings;

  public final Provider<BooksDbAdapter> booksDbAdapter;

  @Override
  public final Object get() {
    // The three providers are asked in the order config, settings, adapter, and their values reach
    // the BookApiBundle constructor in that same order.
    AppConfig configInstance = config.get();
    AppSettings settingsInstance = settings.get();
    BooksDbAdapter adapter = booksDbAdapter.get();
    return new BookApiBundle(configInstance, settingsInstance, adapter);
  }
}
