package logging;

import timber.log.Timber;

/** Starts a tagged log line. */
public final class LogOutline {

    private LogOutline() {
    }

    /** Sets the tag of the logger's next line and returns a builder holding the start of the text. */
    public static StringBuilder begin(Timber.Tree logger, String tag, String text) {
        Timber.tag(tag);
        return new StringBuilder(text);
    }
}
