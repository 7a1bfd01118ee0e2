/*
 * Drives the connectivity and storage receivers through Robolectric and reads the static values
 * they publish. The online flag comes from NetworkUtils.connectivitySubject, and the storage state
 * from StorageUtils.externalReadable and externalWritable. Each state is set on the shadows first
 * and the broadcast or onReceive call comes after. For broadcasts, the main looper is idled so the
 * receiver has run before the assertion. tearDown restores online Wi-Fi and mounted storage
 * because later tests share these values.
 */
package jobs.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;

import com.evsanor.dravino.android.core.StorageUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.access.NetworkUtils;

// Connectivity and storage receivers: the manifest's connectivity receiver publishes the online
// flag; the storage receiver AppContainer registers refreshes the storage state.
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /**
     * The Robolectric application used to send the broadcasts.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        CoreFixture.setNetwork(true, ConnectivityManager.TYPE_WIFI);
        // tearDown follows the same order as the test: set the network, send the broadcast, then
        // idle the looper.
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Storage is restored without a media broadcast, so the state is refreshed by a direct
        // call.
        StorageUtils.refreshStorageState();
        // Runs any pending main-looper work before the next test starts.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void connectivityBroadcastPublishesOnlineFlag() {
        CoreFixture.setNetwork(false, ConnectivityManager.TYPE_WIFI);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Robolectric queues broadcast delivery on the main looper; idling the looper runs the
        // receiver before the subject is read.
        ShadowLooper.idleMainLooper();
        // getValue returns a Boolean that is null if nothing was published, so comparing with
        // Boolean.FALSE fails on null as well as on true.
        assertEquals(Boolean.FALSE, NetworkUtils.connectivitySubject.getValue());

        CoreFixture.setNetwork(true, ConnectivityManager.TYPE_WIFI);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(Boolean.TRUE, NetworkUtils.connectivitySubject.getValue());
    }

    @Test
    public void mediaBroadcastsRefreshStorageState() {
        // The receiver the container registered at start for MEDIA_(UN)MOUNTED on file: URIs; the
        // suite's tests share one container, so the broadcast is handed to it directly.
        BroadcastReceiver receiver = StorageUtils.settingsStore;
        // The shadow state is set before onReceive, and the flags asserted after it follow that
        // state; the intent itself carries only an action and a file: URI.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_UNMOUNTED);
        receiver.onReceive(context, new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.parse("file:///sdcard")));
        assertFalse(StorageUtils.externalReadable);
        assertFalse(StorageUtils.externalWritable);

        // Read-only media must leave the storage readable but not writable, so the two flags are
        // checked separately.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED_READ_ONLY);
        receiver.onReceive(context, new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///sdcard")));
        assertTrue(StorageUtils.externalReadable);
        assertFalse(StorageUtils.externalWritable);
    }
}
