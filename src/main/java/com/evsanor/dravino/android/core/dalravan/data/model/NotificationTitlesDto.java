/*
 * Gson-mapped set of notification title strings, any of which may be null. toModel turns it into
 * NotificationTitles by replacing null broughtBy, complimentaryAccess and sponsorBy with an empty
 * string. It passes featuredCarouselTitle through even when that is null. equals and hashCode
 * treat all four fields by value, and null is allowed in each.
 */
package com.evsanor.dravino.android.core.dalravan.data.model;

import strings.StringBuilders;

import app.handlers.EventHelpers;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import domain.NotificationTitles;

public final class NotificationTitlesDto {
    @SerializedName("BroughtBy")
    private final String broughtBy;
    @SerializedName("ComplimentaryAccess")
    private final String complimentaryAccess;
    @SerializedName("FeaturedCarouselTitle")
    private final String featuredCarouselTitle;
    @SerializedName("SponsoredBy")
    private final String sponsorBy;

    /**
     * Performs no null checks, so any field may arrive null.
     */
    public NotificationTitlesDto(String broughtBy, String complimentaryAccess, String featuredCarouselTitle, String sponsorBy) {
        this.broughtBy = broughtBy;
        this.complimentaryAccess = complimentaryAccess;
        this.featuredCarouselTitle = featuredCarouselTitle;
        this.sponsorBy = sponsorBy;
    }

    public final NotificationTitles toModel() {
        String broughtByText;
        String broughtBy = this.broughtBy;
        // This "" value is also the empty default for broughtBy and complimentaryAccess. Those two
        // read it before the sponsorBy check can overwrite it, and moving that check earlier would
        // make them default to the sponsor text instead.
        String sponsorByText = "";
        if (broughtBy == null) {
            broughtByText = sponsorByText;
        } else {
            broughtByText = broughtBy;
        }
        String complimentaryAccess = this.complimentaryAccess;
        if (complimentaryAccess == null) {
            complimentaryAccess = sponsorByText;
        }
        // Unlike the other three fields, this one gets no empty default and may reach the model as
        // null.
        String featuredCarouselTitle = this.featuredCarouselTitle;
        String sponsorBy = this.sponsorBy;
        if (sponsorBy != null) {
            sponsorByText = sponsorBy;
        }
        // For broughtBy null, complimentaryAccess "X", featuredCarouselTitle null and sponsorBy
        // "Y", the model receives ("", "X", null, "Y").
        return new NotificationTitles(broughtByText, complimentaryAccess, featuredCarouselTitle, sponsorByText);
    }

    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder("NotificationTitlesDto(broughtBy=");
        builder.append(this.broughtBy);
        builder.append(", complimentaryAccess=");
        builder.append(this.complimentaryAccess);
        builder.append(", featuredCarouselTitle=");
        builder.append(this.featuredCarouselTitle);
        builder.append(", sponsorBy=");
        return EventHelpers.appendSeparated(builder, this.sponsorBy, ')');
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NotificationTitlesDto)) {
            return false;
        }
        NotificationTitlesDto notificationTitlesDto = (NotificationTitlesDto) obj;
        // All four fields are compared null-safely.
        if (!Intrinsics.areEqual(this.broughtBy, notificationTitlesDto.broughtBy) || !Intrinsics.areEqual(this.complimentaryAccess, notificationTitlesDto.complimentaryAccess) || !Intrinsics.areEqual(this.featuredCarouselTitle, notificationTitlesDto.featuredCarouselTitle) || !Intrinsics.areEqual(this.sponsorBy, notificationTitlesDto.sponsorBy)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        String broughtBy = this.broughtBy;
        int i = 0;
        // Each field is folded in with a factor of 31, and a null field adds 0. With all four null
        // the result is 0.
        int hashCode = (broughtBy == null ? 0 : broughtBy.hashCode()) * 31;
        String complimentaryAccess = this.complimentaryAccess;
        int hashCode2 = (hashCode + (complimentaryAccess == null ? 0 : complimentaryAccess.hashCode())) * 31;
        String featuredCarouselTitle = this.featuredCarouselTitle;
        int hashCode3 = (hashCode2 + (featuredCarouselTitle == null ? 0 : featuredCarouselTitle.hashCode())) * 31;
        String sponsorBy = this.sponsorBy;
        if (sponsorBy != null) {
            i = sponsorBy.hashCode();
        }
        return hashCode3 + i;
    }
}
