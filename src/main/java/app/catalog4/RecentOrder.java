/*
 * Mutable holder for one recent order, whose fields RecentOrdersWriter binds as columns.
 */
package app.catalog4;

import java.util.Date;

public final class RecentOrder {
    public long serviceId;
    public Date issueDate;
    public int width;
    public int height;
    public String catalogId;
}
