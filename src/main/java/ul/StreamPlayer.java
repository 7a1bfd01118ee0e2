package ul;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.concurrent.Callable;

import io.reactivex.internal.observers.BiConsumerSingleObserver;
import reader.state.ArticleInfo;

/**
 * Plays the server's audio of an article (its audioUrl) through MediaPlayer. Streams that do not
 * report a duration get it from a separate request (durationRequest, see DurationLoader).
 */
public final class StreamPlayer extends Player {
    public ArticleInfo track;
    /** The running duration request of the track, disposed when a new one starts. */
    public BiConsumerSingleObserver<Object> durationRequest;
    /** Duration found by the duration request, 0 while unknown. */
    public long loadedDuration;

    private MediaPlayer mediaPlayer;
    private boolean prepared;
    private boolean playWhenReady;

    public StreamPlayer(Handler handler) {
        super(handler);
    }

    @Override
    public void load(Context context, ArticleInfo track) {
        reset();
        this.track = track;
        if (track == null || TextUtils.isEmpty(track.audioUrl)) {
            send(MSG_UNKNOWN_ERROR);
            return;
        }
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setOnPreparedListener(mp -> {
            if (mp != mediaPlayer) {
                return;
            }
            prepared = true;
            applySpeed();
            if (playWhenReady) {
                mp.start();
            }
            send(MSG_PREPARED);
        });
        player.setOnCompletionListener(mp -> {
            if (mp == mediaPlayer) {
                send(MSG_TRACK_COMPLETED);
            }
        });
        player.setOnErrorListener((mp, what, extra) -> {
            if (mp == mediaPlayer) {
                send(MSG_UNKNOWN_ERROR);
            }
            return true;
        });
        mediaPlayer = player;
        playWhenReady = true;
        try {
            player.setDataSource(context, Uri.parse(track.audioUrl));
            player.prepareAsync();
        } catch (Exception e) {
            reset();
            send(MSG_UNKNOWN_ERROR);
        }
    }

    @Override
    public void reset() {
        if (durationRequest != null) {
            durationRequest.dispose();
            durationRequest = null;
        }
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
        playWhenReady = false;
        loadedDuration = 0L;
        track = null;
    }

    @Override
    public void start() {
        playWhenReady = true;
        if (prepared && !mediaPlayer.isPlaying()) {
            applySpeed();
            mediaPlayer.start();
        }
    }

    @Override
    public void pause() {
        playWhenReady = false;
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    public boolean isPlaying() {
        return prepared ? mediaPlayer.isPlaying() : playWhenReady && mediaPlayer != null;
    }

    @Override
    public long getPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0L;
    }

    @Override
    public long getDuration() {
        long duration = prepared ? Math.max(mediaPlayer.getDuration(), 0) : 0L;
        return Math.max(duration, loadedDuration);
    }

    @Override
    public void seekTo(long position) {
        if (prepared) {
            long duration = getDuration();
            long target = Math.max(0L, duration > 0 ? Math.min(position, duration) : position);
            mediaPlayer.seekTo((int) target);
        }
    }

    @Override
    public void setSpeed(int speed) {
        super.setSpeed(speed);
        applySpeed();
    }

    /** Called by DurationCallback with the duration the request found. */
    public void onDurationLoaded(long duration) {
        loadedDuration = Math.max(duration, 0L);
        send(MSG_DURATION_CHANGED);
    }

    private void applySpeed() {
        if (prepared) {
            boolean playing = mediaPlayer.isPlaying();
            try {
                mediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(getSpeed() / 100f));
            } catch (IllegalStateException | IllegalArgumentException e) {
                return;
            }
            // Setting the speed starts a paused MediaPlayer: keep it paused.
            if (!playing && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
        }
    }

    /** Reads the duration of a stream from its metadata (milliseconds, 0 when it has none). */
    public static final class DurationLoader implements Callable<Long> {
        private final String mediaUri;

        public DurationLoader(String mediaUri) {
            this.mediaUri = mediaUri;
        }

        @Override
        public Long call() throws Exception {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(mediaUri, new HashMap<String, String>());
                String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return duration != null ? Long.parseLong(duration) : 0L;
            } finally {
                retriever.release();
            }
        }
    }
}
