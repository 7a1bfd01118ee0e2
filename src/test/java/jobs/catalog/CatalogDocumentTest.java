package jobs.catalog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;

import app.catalog6.DocumentParser;
import app.catalog6.GsonWrapper;
import app.download.NewspaperDownloadItem;
import app.di.AppContainer;
import app.issue2.Issue;
import app.library.db.MyLibraryItemDbAdapter;
import app.publications.LocalStoreFragment;

import com.evsanor.dravino.android.NewspaperView;
import com.evsanor.dravino.android.core.AppExecutor;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.Publication2;
import com.evsanor.dravino.android.publications.model.Document;
import com.google.gson.Gson;
import com.google.gson.JsonParser;

import document.DocumentItem;
import document.DocumentItemDownloader;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testserver.AppState;
import testserver.DownloadServiceBinding;
import testserver.TestHost;

// Open catalog PDF document: a hub opened for a document id loads catalog/v1/documents/{id}, keeps the document in the library and opens it in the reader.
@RunWith(RobolectricTestRunner.class)
public class CatalogDocumentTest {

    @Rule public AppState state = new AppState();
    @Rule public Catalog.Server server = new Catalog.Server("aaa", "Alpha Times");
    @Rule public DownloadServiceBinding binding = new DownloadServiceBinding();

    private final AppContainer app = AppContainer.getExistingInstance();
    private Object savedConfig;

    /** The documents' files come from this server (the client config's base URL). */
    @Before
    public void setUp() {
        savedConfig = Configs.bootstrap(server.url("files/"));
    }

    @After
    public void tearDown() throws ReflectiveOperationException {
        Configs.restoreBootstrap(savedConfig);
        Issue stored = app.getStoreService().findByIssueId("doc_id_42");
        if (stored != null) {
            MyLibraryItemDbAdapter.deleteItem(stored);
            stored.deleteFiles();
            app.getStoreService().removeItem(stored);
        }
    }

    @Test
    public void documentIsLoadedKeptDownloadedAndOpened() throws Exception {
        byte[] pdf = "%PDF-1.4 annual report".getBytes(StandardCharsets.US_ASCII);
        server.file("files/c42.pdf", pdf);
        server.rest("rest/catalog/v1/documents/42", "{\"id\":\"42\",\"title\":\"Annual Report\",\"ownerId\":7,"
                + "\"formats\":[{\"contentType\":\"application/pdf\",\"contentId\":\"c42.pdf\","
                + "\"pages\":[{\"pageNumber\":1,\"width\":600,\"height\":800},{\"pageNumber\":2,\"width\":600,\"height\":800}]}]}");
        TestHost.Screen screen = Robolectric.buildActivity(TestHost.Screen.class).setup().get();
        LocalStoreFragment store = new LocalStoreFragment();
        Bundle args = new Bundle();
        args.putString("document_id", "42");
        store.setArguments(args);
        TestHost.add(screen, android.R.id.content + 1, store);
        assertTrue(TestHost.await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals(1, server.paths("catalog/v1/documents/42").size());
        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewspaperView.class.getName(), opened.getComponent().getClassName());
        assertEquals("doc_id_42", opened.getStringExtra("issue_id"));
        DocumentItem item = (DocumentItem) app.getStoreService().findByIssueId("doc_id_42");
        assertNotNull(item);
        assertEquals("Annual Report", item.getTitle());
        assertEquals(2, item.getIssueNumber());
        // The download service fetches the file the document's first format names from the config's base URL.
        assertTrue(TestHost.await(10_000, 20, () -> (item.getFlags() & 128) != 0));
        File file = item.getPdfFile();
        assertEquals(1, server.paths("files/c42.pdf").size());
        assertEquals(new String(pdf, StandardCharsets.US_ASCII), new String(Files.readAllBytes(file.toPath()), StandardCharsets.US_ASCII));
        // The reader opens the document's pages (drawing them needs the native PDF library, not loadable here).
        NewspaperView reader = Robolectric.buildActivity(NewspaperView.class, opened).setup().get();
        assertTrue(TestHost.await(10_000, 20, () -> reader.issue != null && reader.issue.layout != null && reader.getCurrentPage() != null));
        assertEquals(2, reader.issue.layout.getPages(false).size());
    }

    /**
     * The rules the document rests on: only a JSON object parses; the library's stored form gives
     * the same document back; the page count comes from the first format with pages; RTL reading;
     * the cover is the config's base URL and the image id; the download waits for the config and
     * never starts for a deleted document.
     */
    @Test
    public void documentRules() throws ReflectiveOperationException {
        DocumentParser parser = new DocumentParser(new GsonWrapper(new Gson()));
        assertThrows(IOException.class, () -> parser.invoke(JsonParser.parseString("[]")));
        Document document = (Document) parser.invoke(JsonParser.parseString("{\"id\":\"42\",\"title\":\"Report\","
                + "\"readingDirection\":\"RTL\",\"thumbnail\":{\"imageId\":\"cover42\"},\"formats\":[{\"contentId\":\"e\",\"pages\":[]},"
                + "{\"contentId\":\"c\",\"pages\":[{\"pageNumber\":1},{\"pageNumber\":2},{\"pageNumber\":3}]}]}"));
        DocumentItem item = new DocumentItem(new DocumentItem(document).pendingState);
        assertEquals(document, item.getDocument());
        assertEquals(3, item.getIssueNumber());
        assertTrue(item.isArchived());
        assertEquals(server.url("files/") + "cover42", item.buildRequestUrl(100));

        AppExecutor idle = new AppExecutor("held", new ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, new LinkedBlockingQueue<>()));
        DocumentItemDownloader deleted = new DocumentItemDownloader(item, idle);
        item.deleted = true;
        deleted.start();
        assertTrue(deleted.fileTask.children.isEmpty());
        item.deleted = false;
        Configs.restoreBootstrap(null);
        DocumentItemDownloader waiting = new DocumentItemDownloader(item, idle);
        waiting.start();
        assertTrue(waiting.jobs.isEmpty() && waiting.fileTask.children.isEmpty());
    }

    /** A document-type publication that carries no document opens in its own reading direction: a hidden one left to right. */
    @Test
    public void publicationWithoutDocumentOpensInItsDirection() {
        Publication2 publication = new Publication2();
        publication.cid = "42";
        publication.title = "Annual Report";
        publication.isHidden = true;
        publication.publicationType = Publication2.PublicationType.Document;
        TestHost.Screen screen = Robolectric.buildActivity(TestHost.Screen.class).setup().get();
        new NewspaperDownloadItem(publication, new io.reactivex.disposables.CompositeDisposable(), "", 0, 0, false, false, false,
                NewspaperFilter.FilterMode.All).openIssue(screen, false);
        assertEquals("LTR", ((DocumentItem) app.getStoreService().findByIssueId("doc_id_42")).getDocument().getReadingDirection());
    }

    /** The menu of a document-type publication that carries no document keeps its reading direction: a right-to-left one right to left. */
    @Test
    public void menuOfPublicationWithoutDocumentKeepsItsDirection() {
        Publication2 publication = new Publication2();
        publication.cid = "42";
        publication.title = "Annual Report";
        publication.isRightToLeft = true;
        publication.publicationType = Publication2.PublicationType.Document;
        TestHost.Screen screen = Robolectric.buildActivity(TestHost.Screen.class).setup().get();
        new NewspaperDownloadItem(publication, new io.reactivex.disposables.CompositeDisposable(), "", 0, 0, false, false, false,
                NewspaperFilter.FilterMode.All).createMenu().stateListener.invoke(screen, null,
                new app.download.DownloadStateTracker.DownloadState(null, com.evsanor.dravino.android.thumbnail.NewspaperDownloadProgress.Status.None, false));
        assertEquals("RTL", ((DocumentItem) app.getStoreService().findByIssueId("doc_id_42")).getDocument().getReadingDirection());
    }
}
