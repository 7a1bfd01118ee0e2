package app.automedia;

import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/** Values the radio connection shows while nothing is connected or playing. */
public final class PlaybackPlaceholders {
    private PlaybackPlaceholders() {
    }

    /** No playback: state NONE at position 0. */
    public static final PlaybackStateCompat EMPTY_STATE = new PlaybackStateCompat.Builder()
            .setState(PlaybackStateCompat.STATE_NONE, 0L, 0f)
            .build();

    /** No item: empty media id and zero duration. */
    public static final MediaMetadataCompat EMPTY_METADATA = new MediaMetadataCompat.Builder()
            .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, "")
            .putLong(MediaMetadataCompat.METADATA_KEY_DURATION, 0L)
            .build();
}
