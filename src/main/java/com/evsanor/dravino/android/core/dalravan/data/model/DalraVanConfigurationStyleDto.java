/*
 * Gson-mapped style wrapper around a single required partner banner.
 * DalraVanConfigurationDto.toModel reads through it to reach the background and text colour. Its
 * equals, hashCode and toString all come straight from that banner.
 */
package com.evsanor.dravino.android.core.dalravan.data.model;

import strings.StringBuilders;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DalraVanConfigurationStyleDto {
    @SerializedName("PartnerBanner")
    private final DalraVanConfigurationPartnerBannerDto dalraVanConfigurationPartnerBannerDto;

    /**
     * Rejects a null banner, which is what lets hashCode skip a null check.
     */
    public DalraVanConfigurationStyleDto(DalraVanConfigurationPartnerBannerDto dalraVanConfigurationPartnerBannerDto) {
        Intrinsics.checkNotNullParameter(dalraVanConfigurationPartnerBannerDto, "dalraVanConfigurationPartnerBannerDto");
        this.dalraVanConfigurationPartnerBannerDto = dalraVanConfigurationPartnerBannerDto;
    }

    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder("DalraVanConfigurationStyleDto(dalraVanConfigurationPartnerBannerDto=");
        builder.append(this.dalraVanConfigurationPartnerBannerDto);
        builder.append(')');
        return builder.toString();
    }

    public final DalraVanConfigurationPartnerBannerDto getDalraVanConfigurationPartnerBannerDto() {
        return this.dalraVanConfigurationPartnerBannerDto;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DalraVanConfigurationStyleDto)) {
            return false;
        }
        // Two styles are equal exactly when their banners are equal.
        if (!Intrinsics.areEqual(this.dalraVanConfigurationPartnerBannerDto, ((DalraVanConfigurationStyleDto) obj).dalraVanConfigurationPartnerBannerDto)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Returns the banner's own hash unchanged, so a style and its banner hash alike.
        return this.dalraVanConfigurationPartnerBannerDto.hashCode();
    }
}
