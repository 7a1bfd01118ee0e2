package com.evsanor.dravino.android.core.catalog;

import java.util.Date;

/**
 * One issue date of a publication, as listed by the issue archive or taken from a publication:
 * the date, and where known the issue's cid, expunge id and issue version.
 */
public class IssueDateInfo {

    public Date date;
    public String cid;
    public String expungeId;
    public int issueVersion;

    /** An empty entry; the archive parser fills it from the issue element's attributes. */
    public IssueDateInfo() {
    }

    public IssueDateInfo(Date date) {
        this.date = date;
    }

    /** The issue a publication stands for: its issue date, cid and issue version. */
    public IssueDateInfo(Publication2 publication) {
        this.date = publication.issueDate;
        this.cid = publication.cid;
        this.issueVersion = publication.issueVersion;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IssueDateInfo)) {
            return false;
        }
        IssueDateInfo info = (IssueDateInfo) other;
        return (date == null ? info.date == null : date.equals(info.date))
                && (cid == null ? info.cid == null : cid.equals(info.cid));
    }

    @Override
    public int hashCode() {
        return 31 * (date == null ? 0 : date.hashCode()) + (cid == null ? 0 : cid.hashCode());
    }
}
