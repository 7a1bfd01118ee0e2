/*
 * Wraps a Publication2 as an IssueInfo by reading most of its values once, at construction, into
 * final fields that the getters return. hasSupplements is the exception: it asks the stored
 * publication on every call, so it can reflect later changes while the other getters keep the
 * construction-time values. getPreviewUrl always returns null and isSponsored always returns
 * false. A null newspaper or a null cid is rejected when the object is built, so a constructed
 * instance always has a non-null cid.
 */
package app.catalog5;

import com.evsanor.dravino.android.core.catalog.Publication2;

import app.access.IssueInfo;
import java.util.Date;
import kotlin.jvm.internal.Intrinsics;

/**
 * Summary info about a newspaper issue.
 */
public final class NewspaperSummary implements IssueInfo {
    public NewspaperSummary(Publication2 newspaper) {
        // A null publication throws here, before any field is read.
        Intrinsics.checkNotNullParameter(newspaper, "newspaper");
        publication = newspaper;
        issueVersion = newspaper.issueVersion;
        expungeVersion = newspaper.expungeVersion;
        // firstPage is filled from unreadCount and lastPage from position, so these two fields do
        // not hold page numbers taken from the publication.
        firstPage = newspaper.unreadCount;
        lastPage = newspaper.position;
        enableSmart = newspaper.smartEnabled;
        schedule = newspaper.schedule;
        serviceName = newspaper.getServiceName();
        radioSupported = newspaper.isRadioSupported();
        String cid = newspaper.cid;
        // A null cid on the publication fails here with a NullPointerException, which gives getCid
        // its non-null result.
        Intrinsics.checkNotNullExpressionValue(cid, "<get-cid>(...)");
        this.cid = cid;
        String name = newspaper.name;
        // The name takes precedence over the title. For example, name "Morning" and title "Daily"
        // gives "Morning", while a null name and title "Daily" gives "Daily".
        title = name == null ? newspaper.title : name;
        issueDate = newspaper.issueDate;
        free = newspaper.free;
    }

    public final Publication2 publication;
    public final int issueVersion;
    public final String expungeVersion;
    public final int firstPage;
    public final int lastPage;
    public final boolean enableSmart;
    public final String schedule;
    public final String serviceName;
    public final boolean radioSupported;
    public final String title;
    public final String cid;
    public final Date issueDate;
    public final boolean free;

    @Override
    public final String getCid() {
        return cid;
    }

    @Override
    public final boolean getEnableSmart() {
        return enableSmart;
    }

    @Override
    public final String getExpungeVersion() {
        return expungeVersion;
    }

    @Override
    public final Date getIssueDate() {
        return issueDate;
    }

    @Override
    public final int getIssueVersion() {
        return issueVersion;
    }

    @Override
    public final String getPreviewUrl() {
        return null;
    }

    @Override
    public final String getSchedule() {
        return schedule;
    }

    @Override
    public final String getServiceName() {
        return serviceName;
    }

    @Override
    public final String getTitle() {
        return title;
    }

    /**
     * Delegates on each call instead of using a value taken in the constructor.
     */
    @Override
    public final boolean hasSupplements() {
        return publication.hasSupplements();
    }

    @Override
    public final boolean isFree() {
        return free;
    }

    @Override
    public final boolean isRadioSupported() {
        return radioSupported;
    }

    @Override
    public final boolean isSponsored() {
        return false;
    }
}
