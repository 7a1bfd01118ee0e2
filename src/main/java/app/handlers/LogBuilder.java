package app.handlers;

import timber.log.Timber;

/**
 * Shared start of a log line: the logger gets the tag for its next entry, and the returned builder
 * holds the message's first words, ready for the caller to append the rest. The app's loggers all
 * write through Timber, so a logger of any other kind is tagged through Timber directly.
 */
public final class LogBuilder {
    private LogBuilder() {
    }

    public static StringBuilder begin(Object logger, String tag, String prefix) {
        if (logger instanceof logging.Log2.Logger) {
            ((logging.Log2.Logger) logger).tag(tag);
        } else if (logger instanceof Timber.Forest) {
            ((Timber.Forest) logger).tag(tag);
        } else {
            Timber.tag(tag);
        }
        return new StringBuilder(prefix);
    }

    public static StringBuilder startMessage(Object logger, String tag, String prefix) {
        return begin(logger, tag, prefix);
    }

    public static StringBuilder tagged(Object logger, String tag, String prefix) {
        return begin(logger, tag, prefix);
    }

    public static StringBuilder start(Object logger, String tag, String prefix) {
        return begin(logger, tag, prefix);
    }
}
