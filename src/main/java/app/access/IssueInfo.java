package app.access;

/**
 * Read-only issue metadata; date handling is inherited from DateParser.
 */
public interface IssueInfo extends DateParser {

    String getPreviewUrl();

    int getIssueVersion();

    boolean hasSupplements();

    String getExpungeVersion();

    String getServiceName();

    String getSchedule();

    boolean getEnableSmart();

    boolean isRadioSupported();
}
