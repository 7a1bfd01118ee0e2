/*
 * Gson-mapped background that holds an optional gradient and an optional single colour string,
 * with value-based equals and hashCode. DalraVanConfigurationDto.toModel reads both fields and
 * prefers the gradient colours over the single colour.
 */
package com.evsanor.dravino.android.core.dalravan.data.model;

import strings.StringBuilders;

import app.handlers.EventHelpers;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class DalraVanConfigurationBackgroundDto {
    /**
     * May be null. When it is null, or its colour list is null, toModel falls back to the color
     * string.
     */
    @SerializedName("Gradient")
    private final DalraVanConfigurationGradientDto gradient;
    @SerializedName("Color")
    private final String color;

    /**
     * Either argument may be null; DalraVanConfigurationDto.toModel handles each case.
     */
    public DalraVanConfigurationBackgroundDto(DalraVanConfigurationGradientDto dalraVanConfigurationGradientDto, String color) {
        this.gradient = dalraVanConfigurationGradientDto;
        this.color = color;
    }

    public String toString() {
        // Prints both fields, and null fields show as null rather than failing.
        StringBuilder builder = StringBuilders.newBuilder("DalraVanConfigurationBackgroundDto(gradient=");
        builder.append(this.gradient);
        builder.append(", color=");
        return EventHelpers.appendSeparated(builder, this.color, ')');
    }

    public final String getColor() {
        return this.color;
    }

    public final DalraVanConfigurationGradientDto getGradient() {
        return this.gradient;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DalraVanConfigurationBackgroundDto)) {
            return false;
        }
        DalraVanConfigurationBackgroundDto dalraVanConfigurationBackgroundDto = (DalraVanConfigurationBackgroundDto) obj;
        // Compares both fields with Intrinsics.areEqual, so two null gradients or two null colours
        // count as equal.
        if (!Intrinsics.areEqual(this.gradient, dalraVanConfigurationBackgroundDto.gradient) || !Intrinsics.areEqual(this.color, dalraVanConfigurationBackgroundDto.color)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        DalraVanConfigurationGradientDto dalraVanConfigurationGradientDto = this.gradient;
        int i = 0;
        // Each null field counts as 0, giving gradientHash * 31 + colorHash. With both fields null
        // the result is 0.
        int hashCode = (dalraVanConfigurationGradientDto == null ? 0 : dalraVanConfigurationGradientDto.hashCode()) * 31;
        String color = this.color;
        if (color != null) {
            i = color.hashCode();
        }
        return hashCode + i;
    }
}
