package jobs.core;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.evsanor.dravino.android.core.AppExecutor;
import com.evsanor.dravino.android.core.downloading.DownloadService;

import java.util.concurrent.ThreadPoolExecutor;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import app.issue2.Issue;

import testserver.AppState;

// Download service: the library's background handler binds the download service and sends it
// start (3) and stop (4) requests for a library item; the service queues and drops the item.
@RunWith(RobolectricTestRunner.class)
public class DownloadServiceTest {

    @Rule public AppState state = new AppState();

    private ServiceController<DownloadService> controller;
    private Issue item;

    @Before
    public void setUp() {
        controller = Robolectric.buildService(DownloadService.class).create();
        // The service's first start/stop pass over the library runs before the test's item joins it.
        CoreFixture.waitFor("first pass", DownloadServiceTest::idle);
        Application app = (Application) CoreFixture.app().appContext;
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, DownloadService.class),
                controller.get().onBind(new Intent()));
        item = new Issue();
        item.issueCode = "dlsv20250102000000010000aa";
        item.title = "Download Me";
        item.serialId = 7001;
        item.lastOpenedTime = 7001;
        CoreFixture.app().getStoreService().getItems().add(item);
    }

    /** No library task or download request is still on its way. */
    private static boolean idle() {
        ThreadPoolExecutor pool = AppExecutor.DEFAULT.threadPool;
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty() && !CoreFixture.app().bgHandler.hasMessages(3);
    }

    @After
    public void tearDown() {
        CoreFixture.app().getStoreService().getItems().remove(item);
        controller.destroy();
    }

    @Test
    public void startQueuesItemAndStopDropsIt() {
        DownloadService service = controller.get();
        // Downloads are Wi-Fi only unless the user allows mobile data.
        CoreFixture.setNetwork(true, ConnectivityManager.TYPE_WIFI);
        CoreFixture.app().bgHandler.startDownload(item.serialId);
        // Queuing starts the item, which asks the service once more (ViaServiceDownloadAction).
        CoreFixture.waitFor("queued", () -> service.notifier.items().contains(item) && idle());
        assertEquals(1, service.clients.size());

        CoreFixture.app().bgHandler.stopDownload(item.serialId);
        CoreFixture.waitFor("dropped", () -> service.notifier.items().isEmpty());
    }
}
