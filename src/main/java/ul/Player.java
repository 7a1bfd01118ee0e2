package ul;

import android.content.Context;
import android.os.Handler;

import app.di.AppContainer;
import reader.state.ArticleInfo;

/**
 * A radio player: plays one article (track) at a time and reports to the session's handler with
 * messages 101 (unknown error), 102 (track completed), 103 (text-to-speech engine missing), 104
 * (speech language missing), 105 (track prepared and playing) and 106 (duration changed).
 * Speed is in percent (100 is normal speed).
 */
public abstract class Player {
    public static final int MSG_UNKNOWN_ERROR = 101;
    public static final int MSG_TRACK_COMPLETED = 102;
    public static final int MSG_CHECK_TTS_INSTALLED = 103;
    public static final int MSG_LANGUAGE_MISSING = 104;
    public static final int MSG_PREPARED = 105;
    public static final int MSG_DURATION_CHANGED = 106;

    public final Handler handler;
    public int speed = 100;

    /** Starts at the user's playback rate (playback_rate_v2). */
    public Player(Handler handler) {
        this.handler = handler;
        AppContainer container = AppContainer.getExistingInstance();
        if (container != null) {
            int rate = container.getUserSettings().getPlaybackRate();
            speed = rate > 0 ? rate : 100;
        }
    }

    /** Prepares track and starts it once ready. */
    public abstract void load(Context context, ArticleInfo track);

    /** Stops the current track and forgets it. */
    public abstract void reset();

    public abstract void start();

    public abstract void pause();

    public abstract boolean isPlaying();

    /** Position in milliseconds. */
    public abstract long getPosition();

    /** Duration in milliseconds, 0 while unknown. */
    public abstract long getDuration();

    public abstract void seekTo(long position);

    public int getSpeed() {
        return speed;
    }

    public void setSpeed(int speed) {
        this.speed = speed > 0 ? speed : 100;
    }

    /** Language of the spoken text; only players that synthesize speech use it. */
    public void setLanguage(Context context, String language, boolean forceEnglish) {
    }

    protected final void send(int what) {
        handler.sendEmptyMessage(what);
    }
}
