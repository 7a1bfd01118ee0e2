package playback;

import reader.state.ArticleInfo;

/** A presenter's move as the radio session sees it: the article (track) and whether to play it. */
public final class PlaybackEvent {
    public final PlaybackState state;
    public final ArticleInfo track;

    public PlaybackEvent(PlaybackState state, ArticleInfo track) {
        this.state = state;
        this.track = track;
    }

    @Override
    public String toString() {
        return "PlaybackEvent(state=" + state + ", track=" + track + ')';
    }
}
