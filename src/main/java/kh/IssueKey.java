package kh;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Keys of single issues: the publication's cid followed by the issue date in DATE_FORMAT.
 * SimpleDateFormat is not thread-safe; the key format is used on the main thread only.
 */
public final class IssueKey {
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyyMMdd", Locale.US);

    private IssueKey() {
    }

    public static String of(String cid, java.util.Date date) {
        return cid + DATE_FORMAT.format(date);
    }
}
