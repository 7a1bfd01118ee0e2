package playback;

/** What the radio session does with a presenter's move: play its article, or stop. */
public enum PlaybackState {
    PLAYING,
    STOPPED
}
