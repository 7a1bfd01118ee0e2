package app.handlers;

import timber.log.Timber;

/**
 * Shared start of a log line: the logger gets the tag for its next entry, and the returned builder
 * holds the message's first words, ready for the caller to append the rest.
 */
public final class LogBuilder {
    private LogBuilder() {
    }

    public static StringBuilder begin(logging.Log2.Logger logger, String tag, String prefix) {
        logger.tag(tag);
        return new StringBuilder(prefix);
    }

    public static StringBuilder begin(app.logging.Log2.Logger logger, String tag, String prefix) {
        logger.tag(tag);
        return new StringBuilder(prefix);
    }

    public static StringBuilder startMessage(logging.Log2.Logger logger, String tag, String prefix) {
        return begin(logger, tag, prefix);
    }

    public static StringBuilder tagged(logging.Log2.Logger logger, String tag, String prefix) {
        return begin(logger, tag, prefix);
    }

    public static StringBuilder start(Timber.Forest logger, String tag, String prefix) {
        logger.tag(tag);
        return new StringBuilder(prefix);
    }
}
