/*
 * Gson-mapped root of the co-branding configuration: a style tree, a logo path and a banner text.
 * toModel walks style, then partner banner, then background, and flattens what it finds into a
 * CoBrandingConfig holding a colour list, an optional angle, the banner text colour, a full logo
 * URL and the banner text. equals and hashCode compare all three fields by value.
 */
package com.evsanor.dravino.android.core.dalravan.data.model;

import strings.StringBuilders;

import app.handlers.EventHelpers;


import color.ColorListParser;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import domain.CoBrandingConfig;

public final class DalraVanConfigurationDto {
    @SerializedName("Style")
    private final DalraVanConfigurationStyleDto style;
    @SerializedName("Logo")
    private final String logo;
    @SerializedName("BannerText")
    private final String bannerText;

    public DalraVanConfigurationDto(DalraVanConfigurationStyleDto dalraVanConfigurationStyleDto, String logo, String bannerText) {
        // All three arguments are rejected when null, which lets hashCode call hashCode on each
        // field without null checks.
        Intrinsics.checkNotNullParameter(dalraVanConfigurationStyleDto, "style");
        Intrinsics.checkNotNullParameter(logo, "logo");
        Intrinsics.checkNotNullParameter(bannerText, "bannerText");
        this.style = dalraVanConfigurationStyleDto;
        this.logo = logo;
        this.bannerText = bannerText;
    }

    public final CoBrandingConfig toModel() {
        List<String> list;
        List<String> colors;
        DalraVanConfigurationBackgroundDto dalraVanConfigurationBackgroundDto = this.style.getDalraVanConfigurationPartnerBannerDto().getDalraVanConfigurationBackgroundDto();
        DalraVanConfigurationGradientDto gradient = dalraVanConfigurationBackgroundDto.getGradient();
        // Gradient colours win over the single colour. A gradient with ["#fff","#000"] plus colour
        // "#abc" gives the gradient list. With no gradient and colour "#abc" the string is parsed
        // by ColorListParser. With neither, the list is null.
        if (gradient == null || (colors = gradient.getColors()) == null) {
            String color = dalraVanConfigurationBackgroundDto.getColor();
            if (color != null) {
                list = ColorListParser.parse(color);
            } else {
                list = null;
            }
        } else {
            list = colors;
        }
        // The gradient is read again from the same chain, so the angle comes from the same
        // gradient object as the colours.
        DalraVanConfigurationGradientDto gradient2 = this.style.getDalraVanConfigurationPartnerBannerDto().getDalraVanConfigurationBackgroundDto().getGradient();
        Integer angle = null;
        // With no gradient the angle stays null rather than 0.
        if (gradient2 != null) {
            angle = Integer.valueOf(gradient2.getAngle());
        }
        String bannerTextColor = this.style.getDalraVanConfigurationPartnerBannerDto().getBannerTextColor();
        // The logo value is appended as-is to the image server's prefix (setting dalravan_image_server),
        // with no encoding or separator added.
        StringBuilder builder = StringBuilders.newBuilder(app.di.AppContainer.getExistingInstance().appContext.getString(com.evsanor.eldoradonewstimes.android.R.string.dalravan_image_server));
        builder.append(this.logo);
        String logoUrl = builder.toString();
        String bannerText = this.bannerText;
        return new CoBrandingConfig(list, angle, bannerTextColor, logoUrl, bannerText);
    }

    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder("DalraVanConfigurationDto(style=");
        builder.append(this.style);
        builder.append(", logo=");
        builder.append(this.logo);
        builder.append(", bannerText=");
        return EventHelpers.appendSeparated(builder, this.bannerText, ')');
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DalraVanConfigurationDto)) {
            return false;
        }
        DalraVanConfigurationDto dalraVanConfigurationDto = (DalraVanConfigurationDto) obj;
        // Fields are compared in order: style, logo, bannerText.
        if (!Intrinsics.areEqual(this.style, dalraVanConfigurationDto.style) || !Intrinsics.areEqual(this.logo, dalraVanConfigurationDto.logo) || !Intrinsics.areEqual(this.bannerText, dalraVanConfigurationDto.bannerText)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Folds the fields as ((styleHash * 31) + logoHash) * 31 + bannerTextHash.
        return this.bannerText.hashCode() + (this.logo.hashCode() + this.style.hashCode() * 31) * 31;
    }
}
