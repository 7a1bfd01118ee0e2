package app.automedia;

import a8.TimeUtils;

import android.content.ComponentName;
import android.content.Context;
import android.media.MediaMetadata;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.support.v4.media.MediaBrowserCompat;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.text.TextUtils;
import android.util.Log;

public final class MediaBrowserConnection {

    public final MediaBrowserCompat browser;

    public final t1.m_2<MediaMetadataCompat> metadata;

    public final t1.m_2<Integer> position;

    public final t1.m_2<Integer> duration;

    public MediaControllerCompat controller;
    public final t1.m_2<Boolean> playerError;
    public final t1.m_2<PlaybackStateCompat> playbackState;
    public final BrowserConnectionCallback connectionCallback;
    public final t1.m_2<Boolean> ttsCheck;
    public final t1.m_2<Boolean> languageInstallRequest;
    public final t1.m_2<Boolean> isConnected;

    public MediaBrowserConnection(final Context context, ComponentName componentName) {
        this.isConnected = new t1.m_2<>();
        this.isConnected.l(Boolean.FALSE);
        this.playbackState = new t1.m_2<>();
        this.playbackState.l(PlaybackPlaceholders.EMPTY_STATE);
        this.metadata = new t1.m_2<>();
        this.metadata.l(PlaybackPlaceholders.EMPTY_METADATA);
        this.playerError = new t1.m_2<>();
        this.playerError.l(Boolean.FALSE);
        this.ttsCheck = new t1.m_2<>();
        this.languageInstallRequest = new t1.m_2<>();
        this.duration = new t1.m_2<>();
        this.position = new t1.m_2<>();
        this.connectionCallback = new BrowserConnectionCallback(context);
        MediaBrowserCompat browserCompat = new MediaBrowserCompat(context, componentName, connectionCallback);
        Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
        browserCompat.a.b.connect();
        this.browser = browserCompat;
    }

    public final void disconnect() {
        this.browser.a();

        final MediaControllerCompat localController = this.controller;
        if (localController != null) {
            ((MediaControllerCompat.e_2) localController.b()).a.stop();
        }
    }

    public final void sendCommand(final String command, final Bundle extras) {
        MediaControllerCompat mediaControllerCompat = controller;
        if (mediaControllerCompat != null) {
            if (TextUtils.isEmpty(command)) {
                throw new IllegalArgumentException("command must neither be null nor empty");
            }
            mediaControllerCompat.a.a.sendCommand(command, extras, null);
        }
    }

    public final class BrowserConnectionCallback extends MediaBrowserCompat.c_2 {
        public final Context context;
        public final ControllerCallback controllerCallback;

        public BrowserConnectionCallback(Context context) {
            this.context = context;
            controllerCallback = new ControllerCallback();
        }

        @Override
        public void a() {
            MediaBrowserConnection connection = MediaBrowserConnection.this;
            MediaControllerCompat mediaControllerCompat = new MediaControllerCompat(context, connection.browser.b());
            MediaControllerCompat.a_2 callback = this.controllerCallback;
            if (callback == null) {
                throw new IllegalArgumentException("callback must not be null");
            }
            if (mediaControllerCompat.b.putIfAbsent(callback, Boolean.TRUE) != null) {
                Log.w("MediaControllerCompat", "the callback has already been registered");
            } else {
                Handler handler = new Handler();
                (callback.b = callback.new b_2(handler.getLooper())).a = true;
                MediaControllerCompat.MediaControllerImplApi21 implApi21 = mediaControllerCompat.a;
                implApi21.a.registerCallback(callback.a, handler);
                synchronized (implApi21.b) {
                    if (implApi21.e.b() != null) {
                        MediaControllerCompat.MediaControllerImplApi21.a_2 extraCallback =
                                new MediaControllerCompat.MediaControllerImplApi21.a_2(callback);
                        implApi21.d.put(callback, extraCallback);
                        callback.c = extraCallback;
                        try {
                            implApi21.e.b().B0(extraCallback);
                            callback.f(13, null, null);
                        } catch (RemoteException e) {
                            Log.e("MediaControllerCompat", "Dead object in registerCallback.", e);
                        }
                    } else {
                        callback.c = null;
                        implApi21.c.add(callback);
                    }
                }
            }
            MediaMetadata platformMetadata = mediaControllerCompat.a.a.getMetadata();
            controllerCallback.a(platformMetadata != null ? MediaMetadataCompat.a(platformMetadata) : null);
            controllerCallback.b(mediaControllerCompat.a());
            connection.controller = mediaControllerCompat;
            isConnected.l(Boolean.TRUE);
        }

        @Override
        public void b() {
            isConnected.l(Boolean.FALSE);
        }

        @Override
        public void c() {
            isConnected.l(Boolean.FALSE);
        }
    }

    public final class ControllerCallback extends MediaControllerCompat.a_2 {
        public PlaybackStateCompat lastPlaybackState;
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void a(MediaMetadataCompat metadata) {
            if (metadata != null) {
                duration.l((int) metadata.d("android.media.metadata.DURATION"));
            }
            MediaBrowserConnection.this.metadata.l(
                    (metadata != null ? metadata.f("android.media.metadata.MEDIA_ID") : null) == null
                            ? PlaybackPlaceholders.EMPTY_METADATA
                            : metadata);
        }

        @Override
        public void b(PlaybackStateCompat state) {
            this.lastPlaybackState = state;
            if (state != null && state.b == PlaybackStateCompat.STATE_PLAYING) {
                updatePosition();
            }
            playbackState.l(state == null ? PlaybackPlaceholders.EMPTY_STATE : state);
        }

        @Override
        public void d() {
            connectionCallback.c();
        }

        @Override
        public void e(String event) {
            if (event != null) {
                switch (event) {
                    case "SESSION_ON_LANGUAGE_INSTALLATION_REQUESTED":
                        languageInstallRequest.k(Boolean.TRUE);
                        break;
                    case "SESSION_PLAYER_UNKNOWN_ERROR":
                        playerError.k(Boolean.TRUE);
                        break;
                    case "SESSION_CHECK_TTS_INSTALLED":
                        ttsCheck.k(Boolean.TRUE);
                        break;
                    default:
                        break;
                }
            }
        }

        public void updatePosition() {
            PlaybackStateCompat state = this.lastPlaybackState;
            if (state != null) {
                if (state.b == PlaybackStateCompat.STATE_PLAYING) {
                    long elapsed = SystemClock.elapsedRealtime() - state.i;
                    float current = elapsed * state.e + state.c;
                    position.l(TimeUtils.roundToInt(current / 1000));
                }
            }
            PlaybackStateCompat latestState = this.lastPlaybackState;
            if (latestState != null && latestState.b == PlaybackStateCompat.STATE_PLAYING) {
                handler.postDelayed(new DelayedTask(this, 0), 1000L);
            } else if (latestState != null && latestState.b == PlaybackStateCompat.STATE_BUFFERING) {
                position.l(0);
            }
        }

        @Override
        public void c() {
        }
    }
}
