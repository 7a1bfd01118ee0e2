/*
 * Read-only view of an issue: id, date, title, free and sponsored flags.
 */
package app.access;

import java.util.Date;

public interface IssueInfo2 {
    String getCid();

    Date getIssueDate();

    String getTitle();

    boolean isFree();

    boolean isSponsored();
}
