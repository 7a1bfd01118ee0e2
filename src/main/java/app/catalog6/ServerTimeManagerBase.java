package app.catalog6;

import java.text.SimpleDateFormat;

/** Date formats of the XML command API. */
public class ServerTimeManagerBase {

    /** Issue dates in requests (e.g. <issueDate>2018-05-01</issueDate>); a new instance per call. */
    public static SimpleDateFormat getDateFormat() {
        return IssueApi.newIssueDateFormat();
    }
}
