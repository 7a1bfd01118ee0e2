package jobs.core;

import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.evsanor.dravino.android.core.ixnotor.manager.DQSyncWorker;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ixnotor.IxnoTorScheduler;

// Background sync worker: with auto-delivery on, IxnoTorScheduler queues DQSyncWorker as the unique
// work sync_work; with it off the work is cancelled. (Robolectric runs no WorkManager scheduler.)
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncWorkerTest {

    private final Context context = CoreFixture.app().appContext;
    private final SharedPreferences prefs = CoreFixture.app().getUserSettings().mainPrefs;

    @After
    public void tearDown() {
        prefs.edit().remove("auto_delivery").commit();
        WorkManager.getInstance(context).cancelUniqueWork("sync_work");
    }

    private boolean has(WorkInfo.State state) {
        try {
            for (WorkInfo info : WorkManager.getInstance(context).getWorkInfosForUniqueWork("sync_work").get()) {
                if (info.getState() == state && info.getTags().contains(DQSyncWorker.class.getName())) return true;
            }
            return false;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void autoDeliveryQueuesWorkerAndOffCancelsIt() {
        prefs.edit().putBoolean("auto_delivery", true).commit();
        IxnoTorScheduler.scheduleSync(context);
        CoreFixture.waitFor("queued", () -> has(WorkInfo.State.ENQUEUED));

        prefs.edit().putBoolean("auto_delivery", false).commit();
        IxnoTorScheduler.scheduleSync(context);
        CoreFixture.waitFor("cancelled", () -> has(WorkInfo.State.CANCELLED));
        assertFalse(has(WorkInfo.State.ENQUEUED));
    }
}
