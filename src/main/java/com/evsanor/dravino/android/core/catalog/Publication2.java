/*
 * Models one catalog publication as a set of public fields that loaders fill in, plus the
 * overridden getters the rest of the app reads. Identity is the cid together with the issue date:
 * equals and hashCode use only those two. The service a publication belongs to is kept as an id in
 * the inherited timestamp field and resolved to a Service through the app container's service
 * manager when needed. Frequency strings, either words such as "weekly" or seven-character day
 * masks, are turned into Period2 values by parseSchedule, which the daily, multi-date and
 * schedule-type checks share. Related items and sub-publications are other Publication2 instances
 * that the aggregate getters walk.
 */
package com.evsanor.dravino.android.core.catalog;

import android.text.TextUtils;

import app.access.IssueInfo;
import app.access.Period2;

import app.catalog4.CountryCount;
import app.catalog4.LanguageFilter;
import app.catalog4.VersionedItem;

import app.di.AppContainer;

import app.issue2.Issue;

import app.util.ParseUtils;

import com.evsanor.eldoradonewstimes.android.R;
import com.evsanor.dravino.android.core.Service;
import com.evsanor.dravino.android.publications.model.Document;

import java.text.Normalizer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

public final class Publication2 extends VersionedItem implements Cloneable, IssueInfo {
    /**
     * Matched one character at a time against NFKD text, so removing matches turns a decomposed
     * "é" into "e".
     */
    public static final Pattern DIACRITICS_PATTERN = Pattern.compile("[\\p{InCombiningDiacriticalMarks}+]");
    /**
     * Flag 32 is Pattern.DOTALL. Each of the first seven characters must be the weekday initial,
     * in either case, from Sunday to Saturday, or a '-', as in "SMTWTFS" or "-M-W-F-"; anything
     * may follow.
     */
    public static final Pattern WEEK_SCHEDULE_PATTERN = Pattern.compile("[Ss-][Mm-][Tt-][Ww-][Tt-][Ff-][Ss-].*", 32);
    public boolean isNew;
    public int sortOrder;
    // Position among the featured titles (the featured_order_num column); 0 when not featured.
    public int featuredOrder;
    public String schedule;
    public boolean isPurchased;
    public String parentCid;
    public boolean isLocked;
    public boolean free;
    public String tagline;
    public LanguageFilter settings;
    public CountryCount details;
    public boolean radioAvailable;
    public String label;
    public int type;
    public int radioCount;
    public int issueVersion;
    public ArrayList categories;
    public ArrayList sections;
    public ArrayList editions;
    public ArrayList relatedPublications;
    public int supplementCount;
    public Date issueDate;
    public String shortTitle;
    public Date expiryDate;
    public int position;
    public Publication2 parent;
    public int unreadCount;
    public MastheadInfo masthead;
    public boolean isDownloaded;
    public long sizeBytes;
    public Integer rank;
    public String cid;
    public boolean isHidden;
    public String title;
    /** ISO 639 code of the publication's language; null when the catalog row has none. */
    public String language;
    public String subtitle;
    public String name;
    public List<Publication2> subPublications;
    public String region;
    public String logoUrl;
    public boolean isPrivate;
    public String coverUrl;
    public boolean deleted;
    public boolean isFavorite;
    public String displayCid;
    public boolean smartEnabled;
    public String thumbnailId;
    public int pageLimit;
    public Document document;
    public String frequency;
    public String expungeVersion = "";
    public boolean visible = true;
    /** Pages run right to left (text direction of the publication); false, left to right, unless a source sets it. */
    public boolean isRightToLeft;
    /**
     * Newspaper unless a source sets another type.
     */
    public PublicationType publicationType = PublicationType.Newspaper;
    /**
     * Other Publication2 instances grouped with this one; getLatestIssueDate and getMaxSortOrder
     * cast each element to Publication2.
     */
    public ArrayList relatedItems = new ArrayList();

    public enum PublicationType {
        Newspaper,
        Magazine,
        Book,
        Document;

        /**
         * Matching ignores case; null and any unknown value give Newspaper, so "BOOK" gives Book
         * and "comic" gives Newspaper.
         */
        public static PublicationType parse(String value) {
            if ("Magazine".equalsIgnoreCase(value)) {
                return Magazine;
            }
            if ("Book".equalsIgnoreCase(value)) {
                return Book;
            }
            if ("Document".equalsIgnoreCase(value)) {
                return Document;
            }
            return Newspaper;
        }

        /**
         * Read from the app's string resources on each call, through the already created app
         * container.
         */
        public String getLocalizedName() {
            switch (this) {
                case Magazine:
                    return AppContainer.getExistingInstance().appContext.getResources().getString(R.string.magazines);
                case Book:
                    return AppContainer.getExistingInstance().appContext.getResources().getString(R.string.books);
                case Document:
                    return AppContainer.getExistingInstance().appContext.getResources().getString(R.string.documents);
                default:
                    return AppContainer.getExistingInstance().appContext.getResources().getString(R.string.newspapers);
            }
        }

        /**
         * Each of the four constants has its own case, so the empty default is not reached by
         * them.
         */
        public String getAnalyticsName() {
            switch (this) {
                case Magazine:
                    return "magazine";
                case Book:
                    return "book";
                case Document:
                    return "document";
                case Newspaper:
                    return "newspaper";
                default:
                    return "";
            }
        }
    }

    /**
     * Wraps a replaceable Publication2, starting with a new empty one.
     */
    public static final class PublicationHolder {
        public Publication2 publication = new Publication2();
    }

    /**
     * Sets only cid (the document id as text), title, thumbnail id and the document, and marks the
     * type as Document; other fields keep their defaults. The document must have a thumbnail.
     */
    public static Publication2 fromDocument(Document document2) {
        Publication2 pub = new Publication2();
        pub.cid = String.valueOf(document2.getId());
        pub.title = document2.getTitle();
        pub.publicationType = PublicationType.Document;
        pub.thumbnailId = document2.getThumbnail().getImageId();
        pub.document = document2;
        return pub;
    }

    /** The publication of a library item, as fromCatalogItem. */
    public static Publication2 from(Issue issue) {
        return fromCatalogItem(issue);
    }

    /**
     * The service id is set only when the issue names a service the service manager knows;
     * otherwise it keeps its default. A deleted issue gives an invisible publication.
     */
    public static Publication2 fromCatalogItem(Issue issue) {
        Publication2 pub = new Publication2();
        String serviceName = issue.getServiceName();
        Service service;
        if (serviceName != null) {
            service = AppContainer.getExistingInstance().getServiceManager().getServiceByName(serviceName);
        } else {
            service = null;
        }
        if (service != null) {
            pub.timestamp = service.id;
        }
        pub.cid = issue.getCid();
        pub.title = issue.getTitle();
        pub.issueDate = issue.getIssueDate();
        pub.visible = !issue.deleted;
        return pub;
    }

    /** A daily publication: its frequency parses to Period2.Daily. */
    public static boolean isDaily(String frequency) {
        return parseSchedule(frequency) == Period2.Daily;
    }

    /**
     * Whether an issue of this frequency spans several dates: a known period longer than a day.
     * Daily and unknown frequencies give false.
     */
    public static boolean isMultiDate(String frequency) {
        Period2 period = parseSchedule(frequency);
        return period != null && period != Period2.Daily;
    }

    /**
     * Returns null for null or empty input, and for any text that is neither a known word nor led
     * by a usable day mask, which includes every unknown text shorter than seven characters.
     */
    public static Period2 parseSchedule(String schedule) {
        Period2 period = null;
        if (schedule == null || schedule.length() <= 0) {
            return null;
        }
        // Words are compared in lower case under Locale.US, so the result does not depend on the
        // device language.
        String lower = schedule.toLowerCase(Locale.US);
        if ("daily".equals(lower) || "smtwsfs".equals(lower)) {
            return Period2.Daily;
        }
        if ("weekly".equals(lower)) {
            return Period2.Weekly;
        }
        if ("biweekly".equals(lower) || "bi-weekly".equals(lower) || "fortnightly".equals(lower)
                || "smtwtfsbiweekly".equals(lower)) {
            return Period2.BiWeekly;
        }
        if ("monthly".equals(lower)) {
            return Period2.Monthly;
        }
        if ("bimonthly".equals(lower) || "bi-monthly".equals(lower)) {
            return Period2.BiMonthly;
        }
        if ("quarterly".equals(lower)) {
            return Period2.Quarterly;
        }
        if ("semiannual".equals(lower) || "semi annual".equals(lower) || "semi-annual".equals(lower)) {
            return Period2.HalfYearly;
        }
        if ("annual".equals(lower)) {
            return Period2.Yearly;
        }
        if ("biannual".equals(lower) || "bi-annual".equals(lower)) {
            return Period2.BiYearly;
        }
        if ("irregular".equals(lower)) {
            return Period2.Irregular;
        }
        if ("oneoff".equals(lower) || "one-off".equals(lower)) {
            return Period2.OneOff;
        }
        // A leading seven-character day mask (one letter or '-' per weekday) may be followed by a frequency word
        if (schedule.length() >= 7) {
            int i = 0;
            String dayMask = schedule.substring(0, 7);
            // Every copy of the mask is removed and the rest parsed again; the rest wins only when
            // its Period2 constant is declared after Weekly. "SMTWTFS weekly" leaves "weekly",
            // which does not pass, so the mask decides and gives Daily; a mask with nothing after
            // it parses an empty rest to null.
            Period2 rest = parseSchedule(schedule.replace(dayMask, "").trim());
            if (rest != null && rest.ordinal() > Period2.Weekly.ordinal()) {
                return rest;
            }
            // Only the mask is matched here, so any text after it is ignored.
            if (WEEK_SCHEDULE_PATTERN.matcher(dayMask).matches()) {
                int min = Math.min(7, dayMask.length());
                int days = 0;
                for (; i < min; i++) {
                    if (dayMask.charAt(i) != '-') {
                        days++;
                    }
                }
                // One marked day gives Weekly, five to seven give Daily, and two to four leave
                // null: "---W---" is Weekly, "SMTWTF-" is Daily, "-M-W-F-" is null.
                if (days == 1) {
                    period = Period2.Weekly;
                } else if (days >= 5) {
                    period = Period2.Daily;
                }
            }
        }
        return period;
    }

    @Override
    public final Object clone() {
        try {
            return super.clone();
        } catch (CloneNotSupportedException e) {
            timber.log.Timber.Forest.e(e);
            return null;
        }
    }

    /**
     * The title is added only when NFKD changes it, and then without its marks; the subtitle is
     * added as is, followed by its stripped form when that differs. "Café" with subtitle "Élan"
     * gives "Cafe Élan Elan"; "News" with no subtitle gives an empty string. The title must not be
     * null.
     */
    public final String getNormalizedTitle() {
        StringBuilder sb = new StringBuilder();
        String normalize = Normalizer.normalize(this.title, Normalizer.Form.NFKD);
        if (!this.title.equals(normalize)) {
            sb.append(DIACRITICS_PATTERN.matcher(normalize).replaceAll(""));
        }
        if (!TextUtils.isEmpty(this.subtitle)) {
            if (sb.length() > 0) {
                sb.append(" ");
            }
            sb.append(this.subtitle);
            String normalize2 = Normalizer.normalize(this.subtitle, Normalizer.Form.NFKD);
            if (!this.subtitle.equals(normalize2)) {
                sb.append(" ");
                sb.append(DIACRITICS_PATTERN.matcher(normalize2).replaceAll(""));
            }
        }
        return sb.toString();
    }

    @Override
    public final boolean equals(Object obj) {
        boolean areEqual;
        if (this == obj) {
            return true;
        }
        if (obj == null || Publication2.class != obj.getClass()) {
            return false;
        }
        Publication2 publication2 = (Publication2) obj;
        SimpleDateFormat simpleDateFormat = ParseUtils.dateFormat;
        if (!Objects.equals(this.issueDate, publication2.issueDate) || !Objects.equals(this.cid, publication2.cid)) {
            areEqual = false;
        } else {
            areEqual = true;
        }
        return areEqual;
    }

    /**
     * Null dates are skipped; the result is null only when this item and every related item lack a
     * date.
     */
    public final Date getLatestIssueDate() {
        Date mLatest = this.issueDate;
        Iterator it = this.relatedItems.iterator();
        while (it.hasNext()) {
            Publication2 publication2 = (Publication2) it.next();
            if (mLatest == null) {
                mLatest = publication2.issueDate;
            } else {
                Date compareDate = publication2.issueDate;
                if (compareDate != null && compareDate.compareTo(mLatest) > 0) {
                    mLatest = publication2.issueDate;
                }
            }
        }
        return mLatest;
    }

    @Override
    public final String getServiceName() {
        Service service = AppContainer.getExistingInstance().getServiceManager().getService(this.timestamp);
        return service != null ? service.getName() : null;
    }

    /** The id of the service the publication comes from; kept in the item's timestamp field. */
    public final long getServiceId() {
        return this.timestamp;
    }

    public final void setServiceId(long serviceId) {
        this.timestamp = serviceId;
    }

    @Override
    public final int hashCode() {
        String str = this.cid;
        int i = 0;
        int hashCode = ((str == null ? 0 : str.hashCode()) + 31) * 31;
        Date date = this.issueDate;
        if (date != null) {
            i = date.hashCode();
        }
        return hashCode + i;
    }

    /** Cover width in pixels (the catalog's thumbnail_width, kept in unreadCount); 0 when unknown. */
    public final int getCoverWidth() {
        return this.unreadCount;
    }

    /** Cover height in pixels (the catalog's thumbnail_height, kept in position); 0 when unknown. */
    public final int getCoverHeight() {
        return this.position;
    }

    @Override
    public final boolean isRadioSupported() {
        // Needs radio to be available with a count above zero, and a type other than 1.
        return this.type != 1 && this.radioAvailable && this.radioCount > 0;
    }

    /**
     * The largest sortOrder among this item and its related items.
     */
    public final int getMaxSortOrder() {
        int order = this.sortOrder;
        Iterator it = this.relatedItems.iterator();
        while (it.hasNext()) {
            order = Math.max(order, ((Publication2) it.next()).sortOrder);
        }
        return order;
    }

    /**
     * Created on first use and kept, so additions made to the returned list stay with the
     * publication.
     */
    public final List<Publication2> getSubPublications() {
        if (this.subPublications == null) {
            this.subPublications = new ArrayList<>();
        }
        return this.subPublications;
    }

    /**
     * Gathers this publication's service and, recursively, those of all sub-publications, keyed by
     * service name so each name appears once; a later service with the same name replaces the
     * earlier one, and the Hashtable gives no defined order.
     */
    public final List<Service> getServices() {
        Hashtable services = new Hashtable();
        Service parentService = AppContainer.getExistingInstance().getServiceManager().getService(this.timestamp);
        if (parentService != null) {
            services.put(parentService.getName(), parentService);
        }
        List<Publication2> subPublications = this.subPublications;
        if (subPublications != null && !subPublications.isEmpty()) {
            for (Publication2 pub : this.subPublications) {
                for (Service value : (ArrayList<Service>) (ArrayList) pub.getServices()) {
                    services.put(value.getName(), value);
                }
            }
        }
        return new ArrayList<Service>(services.values());
    }

    /**
     * Computed once from the title and then cached, so a later title change is not reflected: a
     * single leading "The " is removed, case-sensitively, so "The Times" gives "Times". With an
     * empty title it returns the stored value, which may be null.
     */
    public final String getShortTitle() {
        if (this.shortTitle == null && !TextUtils.isEmpty(this.title)) {
            this.shortTitle = this.title.replaceFirst("^The ", "").trim();
        }
        return this.shortTitle;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(this.title)) {
            sb.append(this.title + " ");
        }
        if (sb.length() > 0) {
            return sb.toString();
        }
        return super.toString();
    }

    /**
     * True only when parentCid is set and differs from cid; a publication naming itself as parent
     * has no parent. A set parentCid requires a non-null cid.
     */
    public final boolean hasParent() {
        if (TextUtils.isEmpty(this.parentCid)) {
            return false;
        }
        return !this.cid.equals(this.parentCid);
    }

    /**
     * Empty or missing schedules count as smart, as does any schedule starting with a day mask,
     * whatever follows it.
     */
    public static boolean isSmartSchedule(String schedule) {
        return TextUtils.isEmpty(schedule) || WEEK_SCHEDULE_PATTERN.matcher(schedule).matches();
    }

    /**
     * Never null.
     */
    public final String getTagline() {
        String str = this.tagline;
        return str == null ? "" : str;
    }

    /**
     * The title in URL form for analytics: accents stripped, lower case, each run of other
     * characters a single "-". Falls back to the cid when there is no title.
     */
    public final String getSlug() {
        if (TextUtils.isEmpty(this.title)) {
            return this.cid;
        }
        // "Café au Lait!" becomes "Cafe au Lait!", then "cafe-au-lait-" once runs of other
        // characters become "-", then "cafe-au-lait" after the edge dashes are removed; a title of
        // only symbols gives an empty string.
        String plain = DIACRITICS_PATTERN.matcher(Normalizer.normalize(this.title, Normalizer.Form.NFKD)).replaceAll("");
        return plain.toLowerCase(Locale.US).replaceAll("[^a-z0-9]+", "-").replaceAll("^-|-$", "");
    }

    @Override
    public final String getCid() {
        return this.cid;
    }

    @Override
    public final boolean getEnableSmart() {
        return this.smartEnabled;
    }

    @Override
    public final String getExpungeVersion() {
        return this.expungeVersion;
    }

    @Override
    public final Date getIssueDate() {
        return this.issueDate;
    }

    @Override
    public final int getIssueVersion() {
        return this.issueVersion;
    }

    @Override
    public final String getPreviewUrl() {
        return null;
    }

    @Override
    public final String getSchedule() {
        return this.schedule;
    }

    @Override
    public final String getTitle() {
        return this.title;
    }

    @Override
    public final boolean hasSupplements() {
        // True when at least one supplement is counted.
        return this.supplementCount > 0;
    }

    @Override
    public final boolean isFree() {
        return this.free;
    }

    @Override
    public final boolean isSponsored() {
        return false;
    }

    public final Period2 getScheduleType() {
        return parseSchedule(this.schedule);
    }

    /**
     * Falls back to cid when no display cid is set.
     */
    public final String getDisplayCid() {
        String str = this.displayCid;
        return str == null ? this.cid : str;
    }

    /** Whether the publication is hidden from listings (read from Kotlin as hidden). */
    public final boolean getHidden() {
        return this.isHidden;
    }
}
