/*
 * Runs the book repository against a local HTTP server. setUp saves the three global base URLs for
 * books, licences and purchases, points them at the server, and builds a repository from the
 * component's providers with a claimed guard. tearDown puts the saved URLs back. Each test
 * registers canned JSON replies by path, calls the repository's blocking methods, and checks two
 * things: the availability the repository derives, and the requests the server recorded (query,
 * method and body).
 */
package jobs.commerce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.core.catalog.books.model.BookPurchaseProduct;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import access.BookAccess;
import app.di.BooksComponent;
import app.di.BooksRepositoryFactory;
import app.di.ComponentScope;
import app.di.ScopeGuard;
import app.locations.FileLocations;
import books.BookContentAvailability;
import books.DefaultBooksRepository;
import testserver.LocalServer;

/**
 * N: book purchase & licences. The OEM graph hands out the empty repository (its guard is never
 * claimed); the full one is built by the graph's own factory and data sources with a claimed guard.
 */
@RunWith(RobolectricTestRunner.class)
public class BookPurchaseTest {

    @Rule
    public LocalServer server = new LocalServer();

    /**
     * Previous values of the process-wide URL holders, kept so tearDown can restore them for
     * whatever runs after this test.
     */
    private String books, license, purchase;
    private DefaultBooksRepository repository;

    @Before
    public void setUp() {
        // These reads must come before the set calls below, or tearDown would restore the local
        // server's URLs instead.
        books = FileLocations.booksUrl.get();
        license = FileLocations.licenseUrl.get();
        purchase = FileLocations.purchaseUrl.get();
        FileLocations.booksUrl.set(server.url("books/"));
        FileLocations.licenseUrl.set(server.url("license/"));
        FileLocations.purchaseUrl.set(server.url("purchase/"));
        // The component comes from a static holder, so it must already exist when the test starts;
        // the cast fails if the holder carries another component type.
        BooksComponent c = (BooksComponent) ComponentScope.Holder.component;
        // The guard is claimed before it is handed to the factory, and the cast on the next
        // statement expects the DefaultBooksRepository that this claimed guard yields.
        ScopeGuard guard = new ScopeGuard(false).claim();
        repository = (DefaultBooksRepository) new BooksRepositoryFactory(guard, c.bookRemoteDataSourceProvider,
                c.bookApiBundleProvider, c.bookServiceContextProvider, c.licenseDataSourceProvider,
                c.bookApiProviderProvider).get();
    }

    @After
    public void tearDown() {
        // Without this restore, later tests in the same process would still send requests to this
        // server, which stops when the rule ends.
        FileLocations.booksUrl.set(books);
        FileLocations.licenseUrl.set(license);
        FileLocations.purchaseUrl.set(purchase);
    }

    @Test
    public void unlicensedBookIsPaidAndChecksOutItsProduct() {
        // The book's prn is what the repository later sends as the products query.
        server.rest("/books/v1/books/42", "{\"id\":\"42\",\"prn\":\"prn:book:42\",\"title\":\"Sea\"}");
        // No access and no expiration date, so with products available the result is Paid rather
        // than Expired.
        server.rest("/license/v1/books/42/licenses/effective", "{\"hasAccess\":false}");
        server.rest("/purchase/v1/purchase/products", "[{\"productId\":\"p1\",\"productToken\":\"tok-1\",\"name\":\"Ebook\",\"price\":4.99,\"currency\":\"EUR\"}]");
        server.rest("/purchase/v1/purchase/checkout", "{}");

        Book book = repository.getBook("42").blockingGet();
        assertSame(BookContentAvailability.Paid.INSTANCE, repository.getContentAvailability(book).blockingGet());
        // The prn is URL-encoded in the query: each ':' becomes %3A, so prn:book:42 is sent as
        // prn%3Abook%3A42.
        assertEquals("prn=prn%3Abook%3A42", server.paths("v1/purchase/products").get(0).query);

        // An unlicensed book yields the Purchasable access case, and the cast fails the test if
        // another case comes back; get(0) is product p1 with token tok-1.
        BookPurchaseProduct product = ((BookAccess.Purchasable) repository.getBookAccess(book).blockingGet()).getProducts().get(0);
        repository.checkout(product).blockingGet();
        LocalServer.Request checkout = server.paths("v1/purchase/checkout").get(0);
        assertEquals("POST", checkout.method);
        // Only the product token goes into the checkout body, under the capitalised key
        // ProductToken; the name, price and currency are not sent.
        assertEquals("{\"ProductToken\":\"tok-1\"}", checkout.body);
    }

    @Test
    public void accessFollowsLicenceDatesAndProductPrices() {
        // Built directly rather than fetched, so no books reply is needed for id 7.
        Book book = new Book("7", null, "Lake");
        // A licence that has expired grants nothing, whatever the flag says; no prn: no product.
        server.rest("/license/v1/books/7/licenses/effective", "{\"hasAccess\":true,\"expirationDate\":\"2001-01-01T00:00:00Z\"}");
        assertSame(BookContentAvailability.Expired.INSTANCE, repository.getContentAvailability(book).blockingGet());
        // A current licence grants access.
        server.rest("/license/v1/books/7/licenses/effective", "{\"hasAccess\":true}");
        // The same book gives a new result once the reply is replaced, so the licence is requested
        // again on each call rather than cached.
        assertSame(BookContentAvailability.Available.INSTANCE, repository.getContentAvailability(book).blockingGet());
        // A free product among paid ones makes the book downloadable with that product.
        server.rest("/books/v1/books/8", "{\"id\":\"8\",\"prn\":\"p8\"}");
        server.rest("/license/v1/books/8/licenses/effective", "{\"hasAccess\":false}");
        // The paid product comes first and the free one second, so the outcome shows the free
        // product is chosen by its price of 0, not by its place in the list.
        server.rest("/purchase/v1/purchase/products", "[{\"productId\":\"a\",\"price\":3.5},{\"productId\":\"free\",\"price\":0}]");
        BookContentAvailability free = repository.getContentAvailability(repository.getBook("8").blockingGet()).blockingGet();
        assertTrue(free instanceof BookContentAvailability.Downloadable);
        // content holds the chosen product, here the one priced 0.
        assertEquals("free", ((BookContentAvailability.Downloadable) free).content.getProductId());
    }
}
