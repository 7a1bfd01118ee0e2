package media;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.net.Uri;

import java.io.IOException;

/**
 * The app's one audio player: plays one audio stream (a URL) at a time through MediaPlayer.
 * Playing a new URL releases the player of the previous one.
 */
public final class AudioPlayer {
    private static AudioPlayer instance;

    /** The one player of the process, made on the application context at first use. */
    public static synchronized AudioPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new AudioPlayer(context.getApplicationContext());
        }
        return instance;
    }

    private final Context context;
    private MediaPlayer mediaPlayer;
    private boolean prepared;

    public AudioPlayer(Context context) {
        this.context = context;
    }

    /** Starts playing url as soon as it is prepared; throws IOException when it cannot be opened. */
    public synchronized void play(String url) throws IOException {
        release();
        MediaPlayer player = new MediaPlayer();
        player.setAudioAttributes(new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .build());
        player.setDataSource(context, Uri.parse(url));
        player.setOnPreparedListener(mp -> {
            synchronized (AudioPlayer.this) {
                if (mediaPlayer == mp) {
                    prepared = true;
                    mp.start();
                }
            }
        });
        mediaPlayer = player;
        player.prepareAsync();
    }

    public synchronized void pause() {
        if (prepared && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public synchronized void resume() {
        if (prepared && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    public synchronized boolean isPlaying() {
        return prepared && mediaPlayer.isPlaying();
    }

    /** Position in milliseconds, 0 before the stream is prepared. */
    public synchronized long getPosition() {
        return prepared ? mediaPlayer.getCurrentPosition() : 0L;
    }

    /** Duration in milliseconds, 0 before the stream is prepared or when it is unknown. */
    public synchronized long getDuration() {
        return prepared ? Math.max(mediaPlayer.getDuration(), 0) : 0L;
    }

    public synchronized void seekTo(long position) {
        if (prepared) {
            mediaPlayer.seekTo((int) Math.max(0L, Math.min(position, getDuration())));
        }
    }

    /** Stops playback and frees the player; play can be called again afterwards. */
    public synchronized void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        prepared = false;
    }
}
