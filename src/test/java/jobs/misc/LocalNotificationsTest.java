/*
 * Tests the container's notification helper against Robolectric's notification manager. The first
 * test creates the channels itself and checks each one's importance. It then shows a notice and
 * cancels it, reading the manager at the helper's fixed id. The second test builds notifications
 * and inspects the intent saved in their content PendingIntent.
 */
package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.di.AppContainer;

import com.evsanor.dravino.android.core.DialogNotifications;
import com.evsanor.dravino.android.deeplinking.DeepLinkItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// Local notifications: the app's start creates the channels (as AppInitializer does); the container's notification helper
// shows and cancels its notice and builds notifications whose tap opens the app at a deep link.
@RunWith(RobolectricTestRunner.class)
public class LocalNotificationsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final NotificationManager manager =
            (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    private final DialogNotifications notifications = AppContainer.getExistingInstance().getCoreService();

    @Test
    public void startCreatesChannelsAndNoticeIsShownThenCancelled() {
        // The app's start makes them once per container; this JVM's container may be older than
        // this test's notification manager.
        DialogNotifications.channels.createNotificationChannels(context);
        // Channels are looked up by id; if one were missing, getNotificationChannel would return
        // null and the call would fail.
        assertEquals(NotificationManager.IMPORTANCE_DEFAULT,
                manager.getNotificationChannel("com.evsanor.dravino.android.channel").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_HIGH,
                manager.getNotificationChannel("com.evsanor.dravino.android.channel_breaking_news").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_LOW,
                manager.getNotificationChannel("com.evsanor.dravino.android.channel_download").getImportance());
        assertEquals(NotificationManager.IMPORTANCE_LOW,
                manager.getNotificationChannel("com.evsanor.dravino.android.channel_radio").getImportance());

        notifications.showNotification(context, "Hotspot", "You are in a sponsored zone");
        // The notice is posted under the fixed id 0x2b24; reading that id gives the posted
        // notification, or null once it is cancelled.
        Notification shown = shadowOf(manager).getNotification(0x2b24);
        assertEquals("Hotspot", shown.extras.getString(Notification.EXTRA_TITLE));
        // The plain notice goes to the default channel, not the breaking-news one.
        assertEquals("com.evsanor.dravino.android.channel", shown.getChannelId());
        notifications.cancelNotification(context);
        assertNull(shadowOf(manager).getNotification(0x2b24));
    }

    @Test
    public void contentIntentCarriesLinkItemAndBranchOnlyForTheAppHosts() {
        DeepLinkItem library = new DeepLinkItem.MyLibrary("cid1", null, false, 14);
        Notification withItem = notifications.buildNotification(context, Uri.parse("app://host/library"), library,
                "Issue ready", "today", "com.evsanor.dravino.android.channel_download").build();
        // getSavedIntent exposes the intent wrapped in the PendingIntent, so its target, flags and
        // extras can be checked.
        Intent intent = shadowOf(withItem.contentIntent).getSavedIntent();
        assertEquals("com.evsanor.dravino.android.oem.Main", intent.getComponent().getClassName());
        // An exact equality on the flags means CLEAR_TOP is the only flag set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP, intent.getFlags());
        assertEquals(Uri.parse("app://host/library"), intent.getData());
        // The item travels as a Parcelable extra and must compare equal after that round trip.
        assertEquals(library, intent.getParcelableExtra("openDeeplink"));
        assertFalse(intent.hasExtra("branch"));

        Notification alternate = notifications.buildNotification(context, Uri.parse("https://news-alternate.example/x"),
                null, "T", "t", "com.evsanor.dravino.android.channel").build();
        // The default is false, so this holds only if the extra is present and true.
        assertEquals(true, shadowOf(alternate.contentIntent).getSavedIntent()
                .getBooleanExtra("branch_force_new_session", false));
    }
}
