package app.catalog6;

import android.util.SparseArray;

/**
 * The abuse report reasons sent as "action" to articlecomments/AbuseReport, keyed by their
 * position in the report dialog (spam, unlawful, harassment, indecent, irrelevant).
 */
public final class AbuseReportActions {

    public static final SparseArray<String> NAMES = new SparseArray<>();

    static {
        NAMES.put(0, "Spam");
        NAMES.put(1, "Unlawful");
        NAMES.put(2, "Harassment");
        NAMES.put(3, "Indecent");
        NAMES.put(4, "Irrelevant");
    }

    private AbuseReportActions() {
    }
}
