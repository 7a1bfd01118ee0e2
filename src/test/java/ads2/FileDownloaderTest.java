/*
 * Tests FileDownloader.downloadFile against a local HTTP server that serves a 40000-byte pattern
 * at /bag.png and counts its requests. Each test gets a fresh temporary folder and server. The
 * cases cover a full download, a target that already exists, a URL without a scheme and a response
 * cut off midway.
 */
package ads2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

// Plastic-bag advertisement files of an issue are fetched once into the issue folder.
public class FileDownloaderTest {

    @Rule
    public final TemporaryFolder folder = new TemporaryFolder();

    private HttpServer server;
    private final AtomicInteger hits = new AtomicInteger();
    private final byte[] bag = new byte[40000];
    private String url;

    @Before
    public void startServer() throws Exception {
        for (int i = 0; i < bag.length; i++) {
            // Filled with (byte)(i * 31), a repeating pattern, so a truncated, shifted or
            // reordered copy fails the byte comparison.
            bag[i] = (byte) (i * 31);
        }
        // Port 0 lets the system pick a free port, and url is built afterwards from the port
        // actually bound.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/bag.png", exchange -> {
            hits.incrementAndGet();
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, bag.length);
            exchange.getResponseBody().write(bag);
            exchange.close();
        });
        server.start();
        url = "http://127.0.0.1:" + server.getAddress().getPort() + "/bag.png";
    }

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void downloadsWholeFileLargerThanItsBuffer() throws Exception {
        File target = new File(folder.getRoot(), "advertisement_bag");
        assertTrue(new FileDownloader().downloadFile(target, url));
        assertArrayEquals(bag, Files.readAllBytes(target.toPath()));
    }

    @Test
    public void existingFileIsNotFetchedAgain() throws Exception {
        File target = folder.newFile("advertisement_bag");
        // newFile creates an empty file first. The download must then report false, make no
        // request and leave the file at zero bytes.
        assertFalse(new FileDownloader().downloadFile(target, url));
        assertEquals(0, hits.get());
        assertEquals(0, target.length());
    }

    @Test
    public void malformedUrlIsRefused() {
        File target = new File(folder.getRoot(), "advertisement_bag");
        // A URL with no scheme must be refused before any file is created.
        assertFalse(new FileDownloader().downloadFile(target, "no-scheme/bag.png"));
        assertFalse(target.exists());
    }

    @Test
    public void brokenDownloadLeavesNoPartialFile() throws Exception {
        server.createContext("/cut.png", exchange -> {
            // Length 0 makes the server send the body chunked, and throwing after half the bytes
            // ends the exchange, so the client never gets the whole body.
            exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, 0);
            exchange.getResponseBody().write(bag, 0, bag.length / 2);
            exchange.getResponseBody().flush();
            throw new java.io.IOException("connection lost");
        });
        File target = new File(folder.getRoot(), "advertisement_bag");
        // Only the file's absence is checked; the return value of the failed download is not
        // asserted.
        new FileDownloader().downloadFile(target, url.replace("bag.png", "cut.png"));
        assertFalse(target.exists());
    }
}
