/*
 * Immutable value holding four notification title strings, with equals, hashCode and toString over
 * all of them in declaration order.
 */
package config;

import kotlin.jvm.internal.Intrinsics;

public final class NotificationTitlesItem {

    public final String broughtBy;

    public final String complimentaryAccess;

    public final String featuredCarouselTitle;

    public final String sponsorBy;

    public NotificationTitlesItem(String broughtBy, String complimentaryAccess, String featuredCarouselTitle, String sponsorBy) {
        this.broughtBy = broughtBy;
        this.complimentaryAccess = complimentaryAccess;
        this.featuredCarouselTitle = featuredCarouselTitle;
        this.sponsorBy = sponsorBy;
    }

    @Override
    public final int hashCode() {
        // broughtBy, complimentaryAccess and sponsorBy are dereferenced directly and must be
        // non-null for hashCode to work. Only featuredCarouselTitle may be null, and it then adds
        // 0.
        int iHashCode = ((this.broughtBy.hashCode() * 31) + this.complimentaryAccess.hashCode()) * 31;
        String str = this.featuredCarouselTitle;
        return ((iHashCode + (str == null ? 0 : str.hashCode())) * 31) + this.sponsorBy.hashCode();
    }

    @Override
    public final String toString() {
        return "NotificationTitlesItem(broughtBy=" + this.broughtBy + ", complimentaryAccess=" + this.complimentaryAccess + ", featuredCarouselTitle=" + this.featuredCarouselTitle + ", sponsorBy=" + this.sponsorBy + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotificationTitlesItem)) {
            return false;
        }
        NotificationTitlesItem notificationTitlesItem = (NotificationTitlesItem) other;
        // Fields are compared in declaration order with the null-safe Intrinsics.areEqual, so
        // equals accepts nulls in any field even though hashCode does not.
        if (!Intrinsics.areEqual(this.broughtBy, notificationTitlesItem.broughtBy)) {
            return false;
        }
        String str = this.complimentaryAccess;
        String str2 = notificationTitlesItem.complimentaryAccess;
        String str3 = this.featuredCarouselTitle;
        String str4 = notificationTitlesItem.featuredCarouselTitle;
        String str5 = this.sponsorBy;
        String str6 = notificationTitlesItem.sponsorBy;
        return Intrinsics.areEqual(str, str2) && Intrinsics.areEqual(str3, str4) && Intrinsics.areEqual(str5, str6);
    }
}
