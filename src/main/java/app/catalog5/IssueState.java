package app.catalog5;

import app.access.IssueAccessInfo;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.core.catalog.IssueDateInfo;
import com.evsanor.dravino.android.core.catalog.Publication2;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * Mutable state of the issue screen: the current selection, the newspapers and dates it was
 * built from, and the sections shown below the selected issue.
 */
public final class IssueState {

    /**
     * What the screen has selected: the publication cid, the issue date, the service and the
     * per-publication delivery options.
     */
    public static final class Selection {
        public String cid;
        public IssueDateInfo selectedDate;
        public Service service;
        /** Access info for the selected publication on the selected service; null until loaded. */
        public IssueAccessInfo accessInfo;
        public boolean withSupplements;
        public boolean isAutoDownload;
    }

    /**
     * A titled list of newspapers below the selected issue (its supplements or its other issues).
     * The title is either a string resource (titleRes, 0 when unset) or plain text.
     */
    public static final class Section {
        /** Kind of a section. */
        public enum Type {SUPPLEMENTS, LATEST_ISSUES}

        public final Type type;
        public final List<Publication2> items = new ArrayList<>();
        public int titleRes;
        public String title;

        public Section(Type type) {
            this.type = type;
        }
    }

    /** Starts as an empty selection rather than null. */
    public Selection selection = new Selection();
    /** Service the screen was opened for; null lets the user pick among reachable services. */
    public Service fixedService;
    public ArrayList<Service> services;
    public Publication2 selectedNewspaper;
    public Publication2 parentNewspaper;
    public Publication2 mirovikPaper;
    public List<Publication2> supplements;
    /** The selected cid's newspaper on each service; starts empty. */
    public LinkedList<Publication2> serviceNewspapers = new LinkedList<>();
    /** Null until the dates of the selected cid are loaded. */
    public List<IssueDateInfo> issueDates;
    public ArrayList<Section> subItems;
    public boolean isFavorite;
    public boolean isDownloading;
    /** Set when the selected issue should be checked against the local store once dates load. */
    public boolean checkMissingIssue;
}
