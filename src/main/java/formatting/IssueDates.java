package formatting;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of issue keys. An issue is keyed by its publication's cid followed directly by the
 * issue date as yyyyMMdd, e.g. "abcd" and 3 May 2024 give "abcd20240503". The format object is
 * not thread-safe; it is used from the main thread.
 */
public final class IssueDates {
    public static final SimpleDateFormat KEY_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.US);

    private IssueDates() {
    }
}
