package app.spoor;

import com.evsanor.dravino.android.SpoorEvent;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Builds Spoor events, stamped with the current time as ISO 8601 in UTC (for example
 * 2024-03-01T09:30:00.000Z).
 */
public final class DateParser {

    private DateParser() {
    }

    /** The current time in the form Spoor's timestamps take. */
    public static String now() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }

    /** A view event of the screen; label and userRef may be null. */
    public static SpoorEvent createEvent(String screen, String label, String spoorId, String userRef) {
        return new SpoorEvent(screen, "view", new SpoorEvent.Context(label, userRef, now()), new SpoorEvent.Device(spoorId));
    }
}
