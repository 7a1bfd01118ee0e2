package n8;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;

/**
 * Holds one handler (a presenter or an order handler) for a screen, with a set of issue keys
 * (cid followed by the issue date formatted with b) known to be in the cloud.
 */
public final class mf1 {
    /** Formats the date part of the keys in d. */
    public final SimpleDateFormat b = new SimpleDateFormat("yyyyMMdd", Locale.US);
    /** The handler held; null when none is set. */
    public Object c;
    /** Keys of issues known to be stored in the cloud. */
    public final HashSet<String> d = new HashSet<>();

    /** Replaces the held handler; null clears it. */
    public final void a(Object handler) {
        this.c = handler;
    }
}
