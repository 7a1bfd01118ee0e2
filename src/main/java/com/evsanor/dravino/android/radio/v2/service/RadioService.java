/*
 * At onCreate the service builds a media session and publishes its token. It builds the MediaTree
 * from the app container's providers and the radio issue repository. It hands the session and tree
 * to a RadioSessionController, with four callbacks that stop the service, rebuild the
 * notification, enter the foreground and leave it. Browse requests are answered from the tree's
 * per-parent lists: at once when a list or a final status exists, otherwise later through a
 * listener registered for that path. onDestroy undoes onCreate in turn: subscriptions, playback,
 * then the session.
 */
package com.evsanor.dravino.android.radio.v2.service;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaDescriptionCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import androidx.core.app.NotificationCompat;
import androidx.media.MediaBrowserServiceCompat;

import com.evsanor.eldoradonewstimes.android.R;

import java.util.ArrayList;
import java.util.List;

import app.automedia.MediaTree;
import app.automedia.RadioSessionController;
import app.di.AppContainer;
import app.radio.di.RadioComponent;
import app.radio.di.RadioDefaults;
import io.reactivex.disposables.CompositeDisposable;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import radio.RadioIssueRepository;

/**
 * The radio's media browser service: hosts the media session that RadioSessionController drives,
 * serves the browse tree of MediaTree (Android Auto and the in-app player connect to it through
 * MediaBrowserConnection) and keeps itself in the foreground while the radio plays.
 */
public final class RadioService extends MediaBrowserServiceCompat {
    /**
     * Channel of the radio notification; it is created on first use on Android O and later.
     */
    private static final String CHANNEL_ID = "radio";
    /**
     * A single id, so each posted notification replaces the previous one, and startForeground and
     * notify refer to the same notification.
     */
    private static final int NOTIFICATION_ID = 4711;

    /**
     * Handed to the tree, so disposing it in onDestroy ends whatever the tree added to it.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    private MediaSessionCompat session;
    private MediaTree tree;
    private RadioSessionController controller;

    @Override
    public void onCreate() {
        super.onCreate();
        // The token lets MediaBrowserServiceCompat give connecting clients this session; it is set
        // in onCreate, before any client is served.
        session = new MediaSessionCompat(this, "RadioService");
        setSessionToken(session.getSessionToken());
        AppContainer container = AppContainer.getExistingInstance();
        // The tree and the controller share this one repository instance.
        RadioIssueRepository repository = ((RadioComponent) RadioDefaults.Companion.instance).issueRepositoryProvider.get();
        tree = new MediaTree(this, container.getNewspaperProvider(), container.getStoreService(), repository,
                container.getServiceManager(), disposables);
        // The controller receives four lambdas in this order: stop the service, build the
        // notification, start the foreground, leave the foreground.
        controller = new RadioSessionController(this, session, repository, tree,
                () -> {
                    // Stop from the session: leave the foreground and end the service.
                    stopForeground(true);
                    stopSelf();
                    return Unit.INSTANCE;
                },
                this::updateNotification,
                notification -> {
                    // Uses NOTIFICATION_ID, so the foreground notification is the same one that
                    // updateNotification posts.
                    startForeground(NOTIFICATION_ID, notification);
                    return Unit.INSTANCE;
                },
                () -> {
                    // Paused or stopped: the notification stays, the service may be stopped.
                    stopForeground(false);
                    return Unit.INSTANCE;
                });
        // Activated last, once the tree and the controller exist.
        session.setActive(true);
    }

    @Override
    public void onDestroy() {
        // Disposed first, before playback stops and the session is deactivated and released.
        disposables.dispose();
        controller.stopPlayback();
        session.setActive(false);
        session.release();
        super.onDestroy();
    }

    @Override
    public BrowserRoot onGetRoot(String clientPackageName, int clientUid, Bundle rootHints) {
        // Every client, whatever its package or uid, gets the same root id "/" and no extras.
        return new BrowserRoot("/", null);
    }

    @Override
    public void onLoadChildren(final String parentId, final Result<List<MediaBrowserCompat.MediaItem>> result) {
        // Null for a path the tree has not loaded.
        List<MediaMetadataCompat> items = tree.itemsByParent.get(parentId);
        Integer status = tree.statusByPath.get(parentId);
        // Answers at once when the list exists or the status is final; a final status with no list
        // gets an empty list from toMediaItems.
        if (items != null || (status != null && (status == 2 || status == 3))) {
            result.sendResult(toMediaItems(items));
            return;
        }
        // Not loaded yet: answer once the tree reports the path loaded (2) or failed (3).
        result.detach();
        // Registration happens under the listeners map's lock, so it does not interleave with
        // other code that holds the same lock.
        synchronized (tree.listeners) {
            // A listener already waiting on this path is kept and called from the new one.
            // Example: two requests for "x" before it loads; the second wraps the first, so both
            // get a result.
            final Function1<Boolean, ?> previous = tree.listeners.get(parentId);
            tree.listeners.put(parentId, loaded -> {
                // Removed first so this entry cannot be called again for the same path.
                tree.listeners.remove(parentId);
                if (previous != null) {
                    previous.invoke(loaded);
                }
                // When loaded is false an empty list is sent; when true, the list is read from the
                // tree at that moment.
                result.sendResult(toMediaItems(loaded ? tree.itemsByParent.get(parentId) : null));
                return Unit.INSTANCE;
            });
        }
    }

    /** Categories and issues open further; issues and articles can be played. */
    private List<MediaBrowserCompat.MediaItem> toMediaItems(List<MediaMetadataCompat> items) {
        // Null items give an empty list, never null.
        ArrayList<MediaBrowserCompat.MediaItem> mediaItems = new ArrayList<>();
        if (items == null) {
            return mediaItems;
        }
        for (MediaMetadataCompat item : items) {
            MediaDescriptionCompat description = item.getDescription();
            // A null media id is treated as an empty one.
            String mediaId = description.getMediaId() == null ? "" : description.getMediaId();
            // Counts the "|"-separated parts; String.split drops trailing empty strings, so "a|"
            // counts one part.
            int parts = mediaId.split("\\|").length;
            // A category is a root category or any id that has its own child list in the tree.
            boolean category = tree.rootCategoryIds.contains(mediaId) || tree.itemsByParent.containsKey(mediaId);
            int flags = 0;
            // Example: "a|b" has two parts, so it is browsable and playable; "a|b|c" has three, so
            // it is only playable unless it is a category; "news", with no "|" and no list, is
            // only playable.
            if (category || (mediaId.contains("|") && parts < 3)) {
                flags |= MediaBrowserCompat.MediaItem.FLAG_BROWSABLE;
            }
            // A category is playable only when its id contains "|".
            if (!category || mediaId.contains("|")) {
                flags |= MediaBrowserCompat.MediaItem.FLAG_PLAYABLE;
            }
            mediaItems.add(new MediaBrowserCompat.MediaItem(description, flags));
        }
        return mediaItems;
    }

    /** Builds the media notification from the session's metadata and state and posts it. */
    private Notification updateNotification() {
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Notification channels exist from Android O; the channel is created only when it is
        // missing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.radio_notification_channel), NotificationManager.IMPORTANCE_LOW));
        }
        MediaMetadataCompat metadata = session.getController().getMetadata();
        PlaybackStateCompat state = session.getController().getPlaybackState();
        // A null playback state counts as not playing.
        boolean playing = state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING;
        // The notification is ongoing only while playing, so a paused one can be dismissed; the
        // MediaStyle links it to this session's token.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(playing ? R.drawable.ic_play_arrow_white_24dp : R.drawable.ic_pause_white_24dp)
                .setContentIntent(session.getController().getSessionActivity())
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setOngoing(playing)
                .setStyle(new androidx.media.app.NotificationCompat.MediaStyle().setMediaSession(getSessionToken()));
        // Without metadata the notification has no title, text or large icon.
        if (metadata != null) {
            MediaDescriptionCompat description = metadata.getDescription();
            builder.setContentTitle(description.getTitle())
                    .setContentText(description.getSubtitle())
                    .setLargeIcon(description.getIconBitmap());
        }
        Notification notification = builder.build();
        // Posted here and also returned, so the controller's callbacks can pass the same
        // notification to startForeground.
        manager.notify(NOTIFICATION_ID, notification);
        return notification;
    }
}
