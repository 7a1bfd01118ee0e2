/*
 * Client side of a media browser link. The constructor starts connecting, the connection callback
 * builds a MediaControllerCompat once connected, and the controller callback turns session changes
 * into LiveData values for observers. Placeholders fill metadata and playback state until real
 * values arrive. While the session is playing, the controller callback reschedules itself every
 * second on the main looper to refresh the position in seconds. Named session events are mapped to
 * three boolean flags. controller stays null until onConnected, so sendCommand and disconnect skip
 * it before then.
 */
package app.automedia;

import androidx.lifecycle.MutableLiveData;

import kotlin.math.MathKt;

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

    public final MutableLiveData<MediaMetadataCompat> metadata;

    /**
     * Position in whole seconds, computed by ControllerCallback.updatePosition and reset to 0
     * while buffering.
     */
    public final MutableLiveData<Integer> position;

    /**
     * Taken from the metadata DURATION long and truncated to int; null metadata leaves it
     * unchanged.
     */
    public final MutableLiveData<Integer> duration;

    /**
     * Null until onConnected has run.
     */
    public MediaControllerCompat controller;
    public final MutableLiveData<Boolean> playerError;
    public final MutableLiveData<PlaybackStateCompat> playbackState;
    public final BrowserConnectionCallback connectionCallback;
    /**
     * ttsCheck and languageInstallRequest start without a value, and like playerError they are
     * only set to TRUE by session events here.
     */
    public final MutableLiveData<Boolean> ttsCheck;
    public final MutableLiveData<Boolean> languageInstallRequest;
    public final MutableLiveData<Boolean> isConnected;

    public MediaBrowserConnection(final Context context, ComponentName componentName) {
        this.isConnected = new MutableLiveData<>();
        this.isConnected.setValue(Boolean.FALSE);
        this.playbackState = new MutableLiveData<>();
        this.playbackState.setValue(PlaybackPlaceholders.EMPTY_STATE);
        this.metadata = new MutableLiveData<>();
        this.metadata.setValue(PlaybackPlaceholders.EMPTY_METADATA);
        this.playerError = new MutableLiveData<>();
        this.playerError.setValue(Boolean.FALSE);
        this.ttsCheck = new MutableLiveData<>();
        this.languageInstallRequest = new MutableLiveData<>();
        this.duration = new MutableLiveData<>();
        this.position = new MutableLiveData<>();
        this.connectionCallback = new BrowserConnectionCallback(context);
        // The callback must exist before the browser is built because it is passed in; connect()
        // is asynchronous, and its result arrives in BrowserConnectionCallback.
        MediaBrowserCompat browserCompat = new MediaBrowserCompat(context, componentName, connectionCallback, null);
        Log.d("MediaBrowserCompat", "Connecting to a MediaBrowserService.");
        browserCompat.connect();
        this.browser = browserCompat;
    }

    public final void disconnect() {
        this.browser.disconnect();

        // Before any connection there is no controller, so only the browser is disconnected.
        final MediaControllerCompat localController = this.controller;
        if (localController != null) {
            localController.getTransportControls().stop();
        }
    }

    public final void sendCommand(final String command, final Bundle extras) {
        MediaControllerCompat mediaControllerCompat = controller;
        if (mediaControllerCompat != null) {
            // The empty-command check runs only when a controller exists; with no controller, any
            // command, even null, is dropped without error.
            if (TextUtils.isEmpty(command)) {
                throw new IllegalArgumentException("command must neither be null nor empty");
            }
            mediaControllerCompat.sendCommand(command, extras, null);
        }
    }

    public final class BrowserConnectionCallback extends MediaBrowserCompat.ConnectionCallback {
        public final Context context;
        public final ControllerCallback controllerCallback;

        public BrowserConnectionCallback(Context context) {
            this.context = context;
            controllerCallback = new ControllerCallback();
        }

        @Override
        public void onConnected() {
            MediaBrowserConnection connection = MediaBrowserConnection.this;
            // The session token is only available after connection, so the controller is built
            // here rather than in the constructor.
            MediaControllerCompat mediaControllerCompat = new MediaControllerCompat(context, connection.browser.getSessionToken());
            mediaControllerCompat.registerCallback(this.controllerCallback);
            // Pushes the current metadata and state through the same handlers used for later
            // changes, so the LiveData reflects the session before any change event arrives.
            controllerCallback.onMetadataChanged(mediaControllerCompat.getMetadata());
            controllerCallback.onPlaybackStateChanged(mediaControllerCompat.getPlaybackState());
            connection.controller = mediaControllerCompat;
            isConnected.setValue(Boolean.TRUE);
        }

        @Override
        public void onConnectionFailed() {
            // Failure and suspension only mark the link as disconnected; the controller field
            // keeps its old value.
            isConnected.setValue(Boolean.FALSE);
        }

        @Override
        public void onConnectionSuspended() {
            isConnected.setValue(Boolean.FALSE);
        }
    }

    public final class ControllerCallback extends MediaControllerCompat.Callback {
        public PlaybackStateCompat lastPlaybackState;
        /**
         * Main-looper handler that runs the once-a-second position refresh.
         */
        public final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void onMetadataChanged(MediaMetadataCompat metadata) {
            if (metadata != null) {
                duration.setValue((int) metadata.getLong("android.media.metadata.DURATION"));
            }
            // Null metadata, or metadata without a MEDIA_ID, is replaced by the placeholder, so
            // observers never receive null here.
            MediaBrowserConnection.this.metadata.setValue(
                    (metadata != null ? metadata.getString("android.media.metadata.MEDIA_ID") : null) == null
                            ? PlaybackPlaceholders.EMPTY_METADATA
                            : metadata);
        }

        @Override
        public void onPlaybackStateChanged(PlaybackStateCompat state) {
            this.lastPlaybackState = state;
            // Entering PLAYING starts the refresh loop through updatePosition, which keeps
            // rescheduling itself while the stored state stays PLAYING.
            if (state != null && state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                updatePosition();
            }
            playbackState.setValue(state == null ? PlaybackPlaceholders.EMPTY_STATE : state);
        }

        @Override
        public void onSessionDestroyed() {
            // A destroyed session is handled the same way as a suspended connection.
            connectionCallback.onConnectionSuspended();
        }

        @Override
        public void onSessionEvent(String event, Bundle extras) {
            // postValue hands each flag to the main thread, so these events may arrive on any
            // thread; unknown event names are ignored.
            if (event != null) {
                switch (event) {
                    case "SESSION_ON_LANGUAGE_INSTALLATION_REQUESTED":
                        languageInstallRequest.postValue(Boolean.TRUE);
                        break;
                    case "SESSION_PLAYER_UNKNOWN_ERROR":
                        playerError.postValue(Boolean.TRUE);
                        break;
                    case "SESSION_CHECK_TTS_INSTALLED":
                        ttsCheck.postValue(Boolean.TRUE);
                        break;
                    default:
                        break;
                }
            }
        }

        /**
         * Extrapolates from the last reported state: the milliseconds elapsed since that state's
         * update time, times the speed, plus the reported position, divided by 1000 and rounded.
         * For example, position 30000, speed 1.0 and 2500 elapsed give 32500 / 1000 = 32.5, which
         * rounds to 33.
         */
        public void updatePosition() {
            PlaybackStateCompat state = this.lastPlaybackState;
            if (state != null) {
                if (state.getState() == PlaybackStateCompat.STATE_PLAYING) {
                    long elapsed = SystemClock.elapsedRealtime() - state.getLastPositionUpdateTime();
                    float current = elapsed * state.getPlaybackSpeed() + state.getPosition();
                    position.setValue(MathKt.roundToInt(current / 1000));
                }
            }
            // The loop continues only while the stored state is PLAYING; BUFFERING resets the
            // position to 0, and any other state simply ends the loop.
            PlaybackStateCompat latestState = this.lastPlaybackState;
            if (latestState != null && latestState.getState() == PlaybackStateCompat.STATE_PLAYING) {
                // DelayedTask kind 0 calls back into updatePosition on this object after one
                // second.
                handler.postDelayed(new DelayedTask(this, 0), 1000L);
            } else if (latestState != null && latestState.getState() == PlaybackStateCompat.STATE_BUFFERING) {
                position.setValue(0);
            }
        }

        @Override
        public void onSessionReady() {
        }
    }
}
