/*
 * Builds the books repository for injection: each get() pulls one value from each of five
 * providers and then, by the shared ScopeGuard's claimed flag, wraps them in a
 * DefaultBooksRepository or returns an EmptyBooksRepository. The guard is the only state read, and
 * its claimed flag turns true only once claim() has been called on it.
 */
package app.di;

import books.DefaultBooksRepository;
import books.EmptyBooksRepository;
import app.books.remote.BookApiBundle;
import app.books.remote.BookApiProvider;
import app.books.remote.BookRemoteDataSource;
import app.books.remote.BookServiceContext;
import app.books.remote.LicenseDataSource;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BooksRepositoryFactory implements Factory {

  /**
   * Stores the guard and the five providers; the types of the providers, not their names, tell
   * what each one yields.
   */
  public BooksRepositoryFactory(ScopeGuard guard,
      Provider<BookRemoteDataSource> booksRemoteDataSourceProvider,
      Provider<BookApiBundle> booksLocalDataSourceProvider,
      Provider<BookServiceContext> licenseRemoteDataSourceProvider,
      Provider<LicenseDataSource> purchaseRemoteDataSourceProvider,
      Provider<BookApiProvider> booksMyLibraryRemoteDataSourceProvider) {
    super();
    this.guard = guard;
    this.booksRemoteDataSourceProvider = booksRemoteDataSourceProvider;
    this.booksLocalDataSourceProvider = booksLocalDataSourceProvider;
    this.licenseRemoteDataSourceProvider = licenseRemoteDataSourceProvider;
    this.purchaseRemoteDataSourceProvider = purchaseRemoteDataSourceProvider;
    this.booksMyLibraryRemoteDataSourceProvider = booksMyLibraryRemoteDataSourceProvider;
  }

  public final ScopeGuard guard;

  public final Provider<BookRemoteDataSource> booksRemoteDataSourceProvider;

  public final Provider<BookApiBundle> booksLocalDataSourceProvider;

  public final Provider<BookServiceContext> licenseRemoteDataSourceProvider;

  public final Provider<LicenseDataSource> purchaseRemoteDataSourceProvider;

  public final Provider<BookApiProvider> booksMyLibraryRemoteDataSourceProvider;

  @Override
  public final Object get() {
    // All five providers are asked before the flag is checked, so every get() resolves each
    // dependency even when the empty repository is returned.
    BookRemoteDataSource booksRemoteDataSource = booksRemoteDataSourceProvider.get();
    BookApiBundle booksLocalDataSource = booksLocalDataSourceProvider.get();
    BookServiceContext licenseRemoteDataSource = licenseRemoteDataSourceProvider.get();
    LicenseDataSource purchaseRemoteDataSource = purchaseRemoteDataSourceProvider.get();
    BookApiProvider booksMyLibraryRemoteDataSource = booksMyLibraryRemoteDataSourceProvider.get();
    // Example: with claimed still false, as after construction, the result is an
    // EmptyBooksRepository; after one claim() call it is a DefaultBooksRepository over the five
    // values, passed in provider order.
    return guard.claimed ? new DefaultBooksRepository(booksRemoteDataSource, booksLocalDataSource, licenseRemoteDataSource, purchaseRemoteDataSource, booksMyLibraryRemoteDataSource) : new EmptyBooksRepository();
  }
}
