/*
 * Turns automatic delivery on and off through the user settings. It watches WorkManager's unique
 * work sync_work for a DQSyncWorker entry that is first enqueued and then cancelled. Tear-down
 * removes both preference keys and cancels the unique work, so no state leaks into other tests.
 */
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


// Background sync worker: switching Automatic delivery on (the setting's change event) has
// IxnoTorScheduler queue DQSyncWorker as the unique work sync_work; switching it off
// cancels the work. (Robolectric runs no WorkManager scheduler.)
@RunWith(RobolectricTestRunner.class)
public class BackgroundSyncWorkerTest {

    private final Context context = CoreFixture.app().appContext;
    private final SharedPreferences prefs = CoreFixture.app().getUserSettings().mainPrefs;

    @After
    public void tearDown() {
        prefs.edit().remove("auto_delivery").remove("auto_delivery_manually").commit();
        WorkManager.getInstance(context).cancelUniqueWork("sync_work");
    }

    /**
     * Matches on both state and the worker's class-name tag, so other work under the same unique
     * name does not count; a failing future becomes an assertion error.
     */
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
        CoreFixture.app().getUserSettings().setIxnoTor(true, true);
        // waitFor polls because the settings change reaches the scheduler asynchronously.
        CoreFixture.waitFor("queued", () -> has(WorkInfo.State.ENQUEUED));

        CoreFixture.app().getUserSettings().setIxnoTor(false, true);
        CoreFixture.waitFor("cancelled", () -> has(WorkInfo.State.CANCELLED));
        // After cancelling, no enqueued copy may remain under the unique name.
        assertFalse(has(WorkInfo.State.ENQUEUED));
    }
}
