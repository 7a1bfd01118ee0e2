package app.access;

/**
 * Read-only issue metadata; cid, issue date, title and the free/sponsored flags are inherited
 * from IssueInfo2.
 */
public interface IssueInfo extends IssueInfo2 {

    String getPreviewUrl();

    int getIssueVersion();

    boolean hasSupplements();

    String getExpungeVersion();

    String getServiceName();

    String getSchedule();

    boolean getEnableSmart();

    boolean isRadioSupported();
}
