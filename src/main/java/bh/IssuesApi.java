package bh;

import java.text.SimpleDateFormat;

import app.catalog6.ServerTimeManagerBase;

/** The issues part of the XML command API. */
public final class IssuesApi {
    private IssuesApi() {
    }

    /** Date formats of the issue requests. */
    public static final class Formats {
        private Formats() {
        }

        /** The <issueDate> of requests; a new instance per call. */
        public static SimpleDateFormat issueDateFormat() {
            return ServerTimeManagerBase.getDateFormat();
        }
    }
}
