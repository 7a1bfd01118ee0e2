/*
 * Tests the books side of the reader against a local server and a scripted web view. The search
 * test points the books URL at the server and builds a repository from the books component's
 * providers. It checks that a first search and its next page go to different endpoints, with the
 * second request carrying the first page's token. The other tests drive a Navigator over a
 * ScriptedWebView whose evaluateJavascript answers at once with canned JSON chosen by function
 * name, so suspending navigator calls can complete while the main looper is idled. The crash test
 * collects exceptions reported to the test thread during cleanUp.
 */
package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.ValueCallback;

import com.evsanor.dravino.android.core.catalog.books.model.Book;
import com.evsanor.dravino.android.core.catalog.books.model.BookPagedResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.di.BooksComponent;
import app.di.BooksRepositoryFactory;
import app.di.ComponentScope;
import app.di.ScopeGuard;
import app.locations.FileLocations;
import books.DefaultBooksRepository;
import bridge.WebViewBridge;
import io.jalbetix.androidsdk.navigator.Navigator;
import io.jalbetix.androidsdk.publication.Link;
import io.jalbetix.androidsdk.publication.Locator;
import io.jalbetix.androidsdk.publication.Publication;
import io.jalbetix.androidsdk.webview.WebView;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import testserver.AppState;
import testserver.LocalServer;

// Books search: a query goes to the books server's v1/books/search, the next page to search/continue with the page's token.
@RunWith(RobolectricTestRunner.class)
public class BookSearchTest {

    @Rule public AppState state = new AppState();
    @Rule public Catalog.Server server = new Catalog.Server();
    private String books;
    private DefaultBooksRepository repository;

    @Before
    public void setUp() {
        // FileLocations.booksUrl is shared state. The old value is saved here and restored in
        // tearDown, so later tests keep their own URL.
        books = FileLocations.booksUrl.get();
        FileLocations.booksUrl.set(server.url("books/"));
        BooksComponent c = (BooksComponent) ComponentScope.Holder.component;
        repository = (DefaultBooksRepository) new BooksRepositoryFactory(new ScopeGuard(false).claim(), c.bookRemoteDataSourceProvider,
                c.bookApiBundleProvider, c.bookServiceContextProvider, c.licenseDataSourceProvider, c.bookApiProviderProvider).get();
    }

    @After
    public void tearDown() {
        FileLocations.booksUrl.set(books);
    }

    @Test
    public void searchFindsBooksPageByPage() {
        // A null token asks for the first page. The answer's nextPageToken p2 becomes the result's
        // next page token.
        server.rest("/books/v1/books/search", "{\"items\":[{\"id\":\"7\",\"title\":\"Book of Puzzles\"}],\"nextPageToken\":\"p2\"}");
        BookPagedResult first = repository.searchBooks("puzzles", 20, null).blockingGet();
        assertEquals(List.of("Book of Puzzles"), titles(first));
        LocalServer.Request search = server.paths("v1/books/search").get(0);
        assertEquals("POST", search.method);
        assertTrue(search.body, search.body.contains("\"query\":\"puzzles\""));

        server.rest("/books/v1/books/search/continue", "{\"items\":[{\"id\":\"8\",\"title\":\"More Puzzles\"}]}");
        // Passing the previous page's token switches the request to the continue endpoint, with
        // the token in the body.
        BookPagedResult next = repository.searchBooks("puzzles", 20, first.getNextPageToken()).blockingGet();
        assertEquals(List.of("More Puzzles"), titles(next));
        assertTrue(server.paths("v1/books/search/continue").get(0).body.contains("\"p2\""));
    }

    @Test
    public void pageLinkGivesTheReadersLocator() {
        ScriptedWebView web = new ScriptedWebView(RuntimeEnvironment.getApplication());
        // Any script that calls getLocatorFromPageLink gets this answer, and the locator's href is
        // read from its value object.
        web.answers.put("getLocatorFromPageLink", "{\"value\":{\"href\":\"chapter2.xhtml\",\"type\":\"application/xhtml+xml\"}}");
        Navigator navigator = openBook(web);
        Link link = new Link();
        link.href = "page-12";
        // pageLinkToLocation declares JSONException, which is checked, so it is rethrown as
        // AssertionError to fit the lambda.
        Deferred<Locator> locator = onMain((scope, continuation) -> {
            try {
                return navigator.pageLinkToLocation(link, continuation);
            } catch (org.json.JSONException e) {
                throw new AssertionError(e);
            }
        });
        navigator.destroy();
        // getCompleted throws if the deferred did not finish while onMain idled the looper, so
        // reaching the assertion also shows that the call completed.
        Locator found = locator.getCompleted();
        assertEquals("chapter2.xhtml", found == null ? null : found.href);
    }

    @Test
    public void bookmarkedPageIsReportedBookmarked() {
        ScriptedWebView web = new ScriptedWebView(RuntimeEnvironment.getApplication());
        web.answers.put("isLocationContained", "{\"value\":true}");
        Navigator navigator = openBook(web);
        Locator page = new Locator();
        page.href = "chapter2.xhtml";
        // The same page is passed as both lists. The result comes from the scripted
        // isLocationContained answer.
        Deferred<Boolean> bookmarked = onMain((scope, continuation) ->
                navigator.checkIsPageBookmarked(new ArrayList<>(List.of(page)), new ArrayList<>(List.of(page)), continuation));
        navigator.destroy();
        assertTrue(bookmarked.getCompleted());
    }

    @Test
    public void cleanUpBeforeABookIsOpenDoesNotCrash() {
        List<Throwable> crashes = new ArrayList<>();
        Thread thread = Thread.currentThread();
        Thread.UncaughtExceptionHandler handler = thread.getUncaughtExceptionHandler();
        // Exceptions that reach this thread's handler are collected instead of ending the test.
        // The old handler is put back in finally.
        thread.setUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            Navigator navigator = new Navigator(new ScriptedWebView(RuntimeEnvironment.getApplication()), CoroutineScopeKt.MainScope());
            // cleanUp is called with no publication opened.
            navigator.cleanUp();
            ShadowLooper.idleMainLooper();
            navigator.destroy();
        } finally {
            thread.setUncaughtExceptionHandler(handler);
        }
        // An empty list means nothing reached the handler during cleanUp, idling or destroy.
        assertEquals(List.of(), crashes);
    }

    /** A navigator on the web view with an empty publication opened, once both JS modules are ready. */
    private static Navigator openBook(ScriptedWebView web) {
        // MainScope runs the navigator's coroutines on the main looper, which only advances when
        // the test idles it.
        Navigator navigator = new Navigator(web, CoroutineScopeKt.MainScope());
        navigator.openPublication(new Publication(), null, null, error -> Unit.INSTANCE);
        // Both bridges are reported ready by hand. Idling the looper afterwards runs the work the
        // navigator queued for the opened publication.
        web.onBridgeReady(WebViewBridge.Publication);
        web.onBridgeReady(WebViewBridge.Navigator);
        ShadowLooper.idleMainLooper();
        return navigator;
    }

    /** Runs the suspending call on the main thread, as the reader does, until nothing is left to run. */
    private static <T> Deferred<T> onMain(Function2<CoroutineScope, Continuation<? super T>, Object> call) {
        // CoroutineStart.DEFAULT dispatches the block to the main looper instead of running it at
        // once, so the idle call that follows starts it and lets it run as far as it can.
        Deferred<T> result = BuildersKt.async(CoroutineScopeKt.MainScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, call);
        ShadowLooper.idleMainLooper();
        return result;
    }

    /** The reader's web view, with the JS runtime's answers set by the test by function name; other calls give null. */
    static final class ScriptedWebView extends WebView {
        /**
         * Keys are JS function names, and values are the raw JSON strings handed to the callback.
         */
        final Map<String, String> answers = new HashMap<>();

        ScriptedWebView(Context context) {
            super(context);
        }

        @Override
        public void evaluateJavascript(String script, ValueCallback<String> callback) {
            String answer = "{\"value\":null}";
            // A key matches when the script contains "." + name + "(", so a name that is only a
            // prefix of the called function does not match. If several keys match, the last one in
            // HashMap iteration order wins, and that order is not fixed.
            for (Map.Entry<String, String> entry : answers.entrySet()) {
                if (script.contains("." + entry.getKey() + "(")) answer = entry.getValue();
            }
            // The callback runs on the calling thread before evaluateJavascript returns, so no
            // looper step is needed to deliver the answer.
            callback.onReceiveValue(answer);
        }
    }

    private static List<String> titles(BookPagedResult page) {
        List<String> out = new ArrayList<>();
        // Collects the titles in page order, for comparison with an expected list.
        for (Book book : page.getItems()) out.add(book.getTitle());
        return out;
    }
}
