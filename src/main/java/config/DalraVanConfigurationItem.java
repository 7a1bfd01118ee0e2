/*
 * Holds display settings read from a CoBrandingConfig entity as an immutable value: a color list,
 * an optional angle, an optional text color, logo SVG markup and banner text. The nested Factory
 * reads the entity and replaces a missing color list with an empty one. equals and hashCode cover
 * all five fields, so items built from entities with the same values compare equal.
 */
package config;

import domain.CoBrandingConfig;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DalraVanConfigurationItem {

    /**
     * Shared instance; Factory has no fields, so one object serves every caller.
     */
    public static final Factory FACTORY = new Factory();

    public final List<String> colors;

    public final Integer colorAngle;

    public final String textColor;

    public final String logoSvg;

    public final String bannerText;

    public DalraVanConfigurationItem(List<String> colors, Integer colorAngle, String textColor, String logoSvg, String bannerText) {
        this.colors = colors;
        this.colorAngle = colorAngle;
        this.textColor = textColor;
        this.logoSvg = logoSvg;
        this.bannerText = bannerText;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with the usual 31 multiplier. colorAngle and
        // textColor add 0 when null. colors, logoSvg and bannerText are dereferenced directly, so
        // a null in any of them makes hashCode throw NullPointerException.
        int iHashCode = this.colors.hashCode() * 31;
        Integer num = this.colorAngle;
        String str = this.textColor;
        return ((((((iHashCode + (num == null ? 0 : num.hashCode())) * 31) + (str != null ? str.hashCode() : 0)) * 31) + this.logoSvg.hashCode()) * 31) + this.bannerText.hashCode();
    }

    @Override
    public final String toString() {
        return "DalraVanConfigurationItem(colors=" + this.colors + ", colorAngle=" + this.colorAngle + ", textColor=" + this.textColor + ", logoSvg=" + this.logoSvg + ", bannerText=" + this.bannerText + ')';
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DalraVanConfigurationItem)) {
            return false;
        }
        DalraVanConfigurationItem dalraVanConfigurationItem = (DalraVanConfigurationItem) other;
        // Intrinsics.areEqual is a null-safe equals. For the color lists it follows List.equals,
        // so the same colors in another order are not equal.
        if (!Intrinsics.areEqual(this.colors, dalraVanConfigurationItem.colors)) {
            return false;
        }
        Integer num = this.colorAngle;
        Integer num2 = dalraVanConfigurationItem.colorAngle;
        String str = this.textColor;
        String str2 = dalraVanConfigurationItem.textColor;
        String str3 = this.logoSvg;
        String str4 = dalraVanConfigurationItem.logoSvg;
        String str5 = this.bannerText;
        String str6 = dalraVanConfigurationItem.bannerText;
        return Intrinsics.areEqual(num, num2) && Intrinsics.areEqual(str, str2) && Intrinsics.areEqual(str3, str4) && Intrinsics.areEqual(str5, str6);
    }

    public static final class Factory {

        /** The display settings of a loaded co-branding configuration; see fromEntity. */
        public final DalraVanConfigurationItem create(CoBrandingConfig config) {
            return fromEntity(config);
        }

        // Missing colors in the stored entity become an empty list.
        public final DalraVanConfigurationItem fromEntity(CoBrandingConfig entity) {
            List<String> colors = entity.colors;
            if (colors == null) {
                // Keeps colors non-null, which hashCode depends on. An entity with a null list and
                // one with an empty list give equal items.
                colors = CollectionsKt.emptyList();
            }
            // The other four values pass through unchecked, so hashCode only works if the entity
            // has logoSvg and bannerText set.
            return new DalraVanConfigurationItem(colors, entity.colorAngle, entity.textColor, entity.logoSvg, entity.bannerText);
        }
    }
}
