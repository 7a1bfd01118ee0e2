/*
 * Runs AppInitializer.initialize on the existing app container and checks its immediate effects:
 * four notification channels and cookie acceptance. It then advances the main looper ten seconds
 * so the deferred cleanup deletes a temp file backdated eight days while keeping a fresh one. A
 * second test seeds an older version stamp and builds AppVersionTracker twice. The first build
 * must rewrite the stamp and reset the last-ask time, and the second must leave the stamp
 * unchanged.
 */
package start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.webkit.CookieManager;

import app.access.AppVersionTracker;
import app.di.AppContainer;

import com.evsanor.dravino.android.core.AppInitializer;
import com.evsanor.dravino.android.core.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

// The start's core steps: notification channels and cookies at once, the cache cleanup ten
// seconds later (temp files older than a week go), and the version stamp when the version changed.
@RunWith(RobolectricTestRunner.class)
public class CoreInitTest {

    @Rule public AppStateRule state = new AppStateRule();

    @Test
    public void channelsCookiesAndDeferredCleanup() throws IOException {
        AppContainer app = AppContainer.getExistingInstance();
        File temp = StorageUtils.getCacheSubdirectory("temp");
        File old = new File(temp, "old.tmp");
        File fresh = new File(temp, "fresh.tmp");
        assertTrue(old.createNewFile() && fresh.createNewFile());
        // Eight days back puts this file past the one-week limit; fresh keeps the current time and
        // must survive.
        old.setLastModified(System.currentTimeMillis() - Duration.ofDays(8).toMillis());

        AppInitializer.initialize(app);

        NotificationManager notifications = (NotificationManager) app.appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        for (String channel : new String[]{"channel", "channel_download", "channel_breaking_news", "channel_radio"}) {
            // Each channel id is the package prefix plus the short name.
            assertNotNull(channel, notifications.getNotificationChannel("com.evsanor.dravino.android." + channel));
        }
        assertTrue(CookieManager.getInstance().acceptCookie());
        // The file is still there right after initialize, showing the cleanup is deferred and not
        // run inline.
        assertTrue(old.exists());
        // Advances the looper clock by ten seconds so the delayed cleanup runs; waitFor then
        // allows for the deletion finishing after this step.
        ShadowLooper.idleMainLooper(10, java.util.concurrent.TimeUnit.SECONDS);
        StartFixture.waitFor("the cache cleanup", () -> !old.exists());
        assertTrue(fresh.exists());
        fresh.delete();
    }

    @Test
    public void newVersionIsStamped() {
        SharedPreferences prefs = AppContainer.getExistingInstance().getUserSettings().mainPrefs;
        String version = AppContainer.getExistingInstance().getUserSettings().appDefaults.versionName;
        // "0.1|5" is a stamp in version|value form for another version, and 7 is a nonzero
        // last-ask time, so both rewrites below can be seen.
        prefs.edit().putString("current_version_installed_time", "0.1|5").putLong("current_version_last_time_ask", 7L).commit();

        new AppVersionTracker();

        String stamp = prefs.getString("current_version_installed_time", "");
        assertTrue(stamp, stamp.startsWith(version + "|"));
        // A changed version resets the last-ask time to zero.
        assertEquals(0L, prefs.getLong("current_version_last_time_ask", -1L));

        // The same version keeps its stamp.
        new AppVersionTracker();
        assertEquals(stamp, prefs.getString("current_version_installed_time", ""));
        // The seeded suffix is gone, so the stamp was written fresh and not carried over.
        assertFalse(stamp.endsWith("|5"));
    }
}
