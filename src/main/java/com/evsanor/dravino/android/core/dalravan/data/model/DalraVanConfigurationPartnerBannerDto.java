/*
 * Gson-mapped partner banner that pairs a required background with an optional text colour, with
 * value-based equals and hashCode. DalraVanConfigurationDto.toModel reaches the background through
 * getDalraVanConfigurationBackgroundDto and passes getBannerTextColor through unchanged as the
 * banner text colour.
 */
package com.evsanor.dravino.android.core.dalravan.data.model;

import strings.StringBuilders;

import app.handlers.EventHelpers;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DalraVanConfigurationPartnerBannerDto {
    /**
     * Required by the constructor, so hashCode can call it directly.
     */
    @SerializedName("Background")
    private final DalraVanConfigurationBackgroundDto dalraVanConfigurationBackgroundDto;
    /**
     * May be null. toModel passes it on as is, without a default.
     */
    @SerializedName("TextColor")
    private final String bannerTextColor;


    /**
     * Only the background is null-checked, and the text colour is stored whatever it is.
     */
    public DalraVanConfigurationPartnerBannerDto(DalraVanConfigurationBackgroundDto dalraVanConfigurationBackgroundDto, String bannerTextColor) {
        Intrinsics.checkNotNullParameter(dalraVanConfigurationBackgroundDto, "dalraVanConfigurationBackgroundDto");
        this.dalraVanConfigurationBackgroundDto = dalraVanConfigurationBackgroundDto;
        this.bannerTextColor = bannerTextColor;
    }

    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder("DalraVanConfigurationPartnerBannerDto(dalraVanConfigurationBackgroundDto=");
        builder.append(this.dalraVanConfigurationBackgroundDto);
        builder.append(", bannerTextColor=");
        return EventHelpers.appendSeparated(builder, this.bannerTextColor, ')');
    }

    public final String getBannerTextColor() {
        return this.bannerTextColor;
    }

    public final DalraVanConfigurationBackgroundDto getDalraVanConfigurationBackgroundDto() {
        return this.dalraVanConfigurationBackgroundDto;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DalraVanConfigurationPartnerBannerDto)) {
            return false;
        }
        DalraVanConfigurationPartnerBannerDto dalraVanConfigurationPartnerBannerDto = (DalraVanConfigurationPartnerBannerDto) obj;
        // Intrinsics.areEqual treats two null text colours as equal.
        if (!Intrinsics.areEqual(this.dalraVanConfigurationBackgroundDto, dalraVanConfigurationPartnerBannerDto.dalraVanConfigurationBackgroundDto) || !Intrinsics.areEqual(this.bannerTextColor, dalraVanConfigurationPartnerBannerDto.bannerTextColor)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computed as backgroundHash * 31 plus the text colour hash, where a null text colour adds
        // 0.
        int hashCode = this.dalraVanConfigurationBackgroundDto.hashCode() * 31;
        String bannerTextColor = this.bannerTextColor;
        return hashCode + (bannerTextColor == null ? 0 : bannerTextColor.hashCode());
    }
}
