/*
 * Delivers data messages to the messaging listener that Robolectric builds, then checks what the
 * listener posts under one fixed notification id. Each test fills a map with a different mix of
 * keys: title, text, command, channel, actions, description and flags. It then checks the
 * notification's extras, channel, content intent and actions, or checks that no notification was
 * posted. The silent-message test instead turns on the auto_delivery preference and checks that
 * WorkManager holds one unique "sync_work". Callbacks added to the listener's static list, the
 * preference and the work are all put back in finally blocks, so later tests in the same JVM find
 * them as before.
 */
package jobs.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.evsanor.dravino.android.push.GcmListener;
import com.google.firebase.messaging.RemoteMessage;

import androidx.work.WorkManager;

import app.config.AppSettings;
import app.di.AppContainer;
import app.messaging.MessagingCallback;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPendingIntent;

// Receive push: the manifest's messaging service turns a data message into the app's notification.
@RunWith(RobolectricTestRunner.class)
public class PushMessageTest {

    /**
     * Builds and creates a fresh service for every message, then reads the shadow notification
     * manager's entry for id 11031982. The result is null when nothing was posted under it, which
     * is what the negative tests assert.
     */
    private static Notification receive(Map<String, String> data) {
        GcmListener service = Robolectric.buildService(GcmListener.class).create().get();
        service.onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        return shadowOf(manager).getNotification(11031982);
    }

    @Test
    public void dataMessageShowsNotificationThatOpensItsCommand() {
        Map<String, String> data = new HashMap<>();
        data.put("content_title", "Breaking");
        data.put("content_text", "Something happened");
        data.put("command", "https://news.example/a/b/1/42");
        data.put("channel_id", "com.evsanor.dravino.android.channel_breaking_news");
        data.put("actions", "[{\"command\":\"app://x/library\",\"content_title\":\"Library\"}]");
        Notification notification = receive(data);

        assertEquals("Breaking", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Something happened", notification.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals("com.evsanor.dravino.android.channel_breaking_news", notification.getChannelId());
        // The shadow gives back the intent wrapped in the content PendingIntent, so its action,
        // data and extras can be checked.
        ShadowPendingIntent content = shadowOf(notification.contentIntent);
        Intent intent = content.getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse("https://news.example/a/b/1/42"), intent.getData());
        // The command URI is expected twice: as the intent's data and as the parcelable "branch"
        // extra.
        assertEquals(Uri.parse("https://news.example/a/b/1/42"), intent.getParcelableExtra("branch"));
        assertEquals(1, notification.actions.length);
        assertEquals("Library", notification.actions[0].title.toString());
        assertEquals(Uri.parse("app://x/library"), shadowOf(notification.actions[0].actionIntent).getSavedIntent().getData());
    }

    @Test
    public void messagesWithoutTitleAndTextOrTakenByACallbackShowNothing() {
        Map<String, String> data = new HashMap<>();
        data.put("content_title", "Only a title");
        // A title with no text is not enough, so no notification is posted.
        assertNull(receive(data));

        data.put("content_text", "and text");
        // Title and text are now both present, but the do-get-messages-only flag alone still keeps
        // the notification from showing.
        data.put("do-get-messages-only", "1");
        assertNull(receive(data));

        data.remove("do-get-messages-only");
        // A callback whose onMessage returns true takes the message, so the listener posts nothing
        // even though title and text are present.
        MessagingCallback consumer = new MessagingCallback() {
            @Override public void onToken(String token) { }
            @Override public boolean onMessage(RemoteMessage message) { return true; }
        };
        // The listener list is static and shared, so the finally removes the consumer; otherwise
        // every later test would have its messages taken.
        GcmListener.Companion.getListeners().add(consumer);
        try {
            assertNull(receive(data));
        } finally {
            GcmListener.Companion.getListeners().remove(consumer);
        }
    }

    @Test
    public void unknownChannelFallsBackToGeneralAndDescriptionIsTheLongText() {
        Map<String, String> data = new HashMap<>();
        data.put("content_title", "T");
        data.put("content_text", "short");
        data.put("description", "the long description");
        // "other" is not one of the app's channels, so the notification is expected on the general
        // channel id asserted below.
        data.put("channel_id", "other");
        Notification notification = receive(data);
        assertEquals("com.evsanor.dravino.android.channel", notification.getChannelId());
        assertEquals("the long description", notification.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        // The map has no command, so the content intent carries no data URI.
        assertNull(shadowOf(notification.contentIntent).getSavedIntent().getData());
    }

    @Test
    public void silentMessageSchedulesTheSyncWhenAutoDeliveryIsOn() throws Exception {
        // The value read through isIxnoTor is saved here and written back under auto_delivery in
        // the finally, so the shared settings end as they began.
        AppSettings settings = AppContainer.getExistingInstance().getUserSettings();
        boolean autoDelivery = settings.isIxnoTor();
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        settings.mainPrefs.edit().putBoolean("auto_delivery", true).commit();
        try {
            Map<String, String> data = new HashMap<>();
            // The message has only content-available, no title or text, so nothing is shown; with
            // auto delivery on, exactly one unique sync work is expected.
            data.put("content-available", "1");
            assertNull(receive(data));
            assertEquals(1, work.getWorkInfosForUniqueWork("sync_work").get().size());
        } finally {
            // Cancelling the unique work keeps it from being counted by any later test.
            work.cancelUniqueWork("sync_work");
            settings.mainPrefs.edit().putBoolean("auto_delivery", autoDelivery).commit();
        }
    }
}
