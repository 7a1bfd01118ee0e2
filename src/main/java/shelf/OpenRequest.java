package shelf;

import com.evsanor.dravino.android.mylibrary.NewspaperInfo;

/** A request to open an issue from the reader (IssueOpener). */
public final class OpenRequest {
    private OpenRequest() {
    }

    /** Which issue to open and how. */
    public static final class Params {
        /** The issue: its cid, date and service. */
        public final NewspaperInfo newspaperInfo;
        /** Opened from the reader showing another issue, not from a list. */
        public boolean openInPlace;
        /** The reader that asked closes once the new issue has opened. */
        public boolean replaceCurrent;

        public Params(NewspaperInfo newspaperInfo) {
            this.newspaperInfo = newspaperInfo;
        }
    }
}
