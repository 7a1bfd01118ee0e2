/*
 * Gson-mapped gradient made of an integer angle and a list of colour strings, with value-based
 * equals and hashCode. DalraVanConfigurationDto.toModel takes the colour list in preference to a
 * single background colour and wraps the angle as an Integer.
 */
package com.evsanor.dravino.android.core.dalravan.data.model;

import strings.StringBuilders;


import com.google.gson.annotations.SerializedName;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class DalraVanConfigurationGradientDto {
    @SerializedName("Angle")
    private final int angle;
    @SerializedName("Colors")
    private final List<String> colors;

    /**
     * Only colors is checked for null. The angle takes any int, with no range enforced.
     */
    public DalraVanConfigurationGradientDto(int angle, List<String> colors) {
        Intrinsics.checkNotNullParameter(colors, "colors");
        this.angle = angle;
        this.colors = colors;
    }

    public String toString() {
        StringBuilder builder = StringBuilders.newBuilder("DalraVanConfigurationGradientDto(angle=");
        builder.append(this.angle);
        builder.append(", colors=");
        builder.append(this.colors);
        builder.append(')');
        return builder.toString();
    }

    public final int getAngle() {
        return this.angle;
    }

    public final List<String> getColors() {
        return this.colors;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DalraVanConfigurationGradientDto)) {
            return false;
        }
        DalraVanConfigurationGradientDto dalraVanConfigurationGradientDto = (DalraVanConfigurationGradientDto) obj;
        // Angle is compared with == and colors with List equality, so the same colours in a
        // different order do not match.
        if (this.angle != dalraVanConfigurationGradientDto.angle || !Intrinsics.areEqual(this.colors, dalraVanConfigurationGradientDto.colors)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Computed as angle * 31 + colorsHash.
        return this.colors.hashCode() + (Integer.hashCode(this.angle) * 31);
    }
}
