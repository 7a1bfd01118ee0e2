package n8;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;

/**
 * Holds one handler (a presenter or an order handler) for a screen, with a set of issue keys
 * (cid followed by the issue date formatted with dateFormat) known to be in the cloud.
 */
public final class HandlerHolder {
    /** Formats the date part of the keys in cloudIssueKeys. */
    public final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
    /** The handler held; null when none is set. */
    public Object handler;
    /** Keys of issues known to be stored in the cloud. */
    public final HashSet<String> cloudIssueKeys = new HashSet<>();

    /** Replaces the held handler; null clears it. */
    public final void setHandler(Object handler) {
        this.handler = handler;
    }
}
