/*
 * Immutable value holding one search screen state: the active newspaper filter, the items to show,
 * the filter option lists and a few flags. A bit mask in the constructor swaps selected optional
 * arguments for defaults. equals, hashCode and toString each cover all eleven fields.
 */
package app.publications3;

import app.catalog4.Category;
import app.catalog4.CountryCount;
import app.catalog4.LanguageFilter;
import app.util.HashCombiner;
import com.evsanor.dravino.android.core.catalog.NewspaperFilter;
import com.evsanor.dravino.android.core.catalog.books.model.BookCategory;
import com.evsanor.dravino.android.publications.model.HubItemView;
import com.evsanor.dravino.android.publications.model.RegionsInfo;
import common.AppSession;
import config.DalraVanConfigurationItem;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import numbers.IntUtils;

public final class SearchResultState {
    public final List<CountryCount> countries;

    public final List<Category> categories;

    public final List<Category> customCategories;

    public final List<LanguageFilter> languages;

    public final NewspaperFilter filter;

    public final boolean hideFilters;

    /**
     * Zero whenever bit 256 of the constructor mask is set; otherwise it is the newspapersLoaded
     * argument.
     */
    public final int offset;

    public final RegionsInfo regions;

    /**
     * Null whenever bit 128 of the constructor mask is set.
     */
    public final List<BookCategory> bookCategories;

    /**
     * The only constructor sets this to null, so every instance holds null here.
     */
    public final DalraVanConfigurationItem dalraVanConfiguration;

    /**
     * Unlike countries, categories and languages, this list is not null-checked by the
     * constructor.
     */
    public final List<HubItemView<?>> newspapers;

    // Set bits of mask replace the matching optional arguments with their defaults.
    public SearchResultState(NewspaperFilter newspaperFilter, List newspapers, List countries, List categories, List languages, RegionsInfo regions, List customCategories, List bookCategories, int newspapersLoaded, boolean hideFilters, int mask) {
        // filter, countries, categories and languages must be non-null; a null throws before any
        // field is assigned.
        Intrinsics.checkNotNullParameter(newspaperFilter, "filter");
        Intrinsics.checkNotNullParameter(countries, "countries");
        Intrinsics.checkNotNullParameter(categories, "categories");
        Intrinsics.checkNotNullParameter(languages, "languages");
        this.filter = newspaperFilter;
        this.newspapers = newspapers;
        this.countries = countries;
        this.categories = categories;
        this.languages = languages;
        // Bits map as 32 regions, 64 customCategories, 128 bookCategories, 256 offset and 512
        // hideFilters, and any other bit, such as 1024, changes nothing here. For mask 1408 only
        // bits 128 and 256 take effect.
        this.regions = (mask & 32) != 0 ? null : regions;
        this.customCategories = (mask & 64) != 0 ? null : customCategories;
        this.bookCategories = (mask & 128) != 0 ? null : bookCategories;
        this.offset = (mask & 256) != 0 ? 0 : newspapersLoaded;
        this.hideFilters = (mask & 512) != 0 ? false : hideFilters;
        this.dalraVanConfiguration = null;
    }

    /**
     * Folds the fields in the order equals compares them, multiplying by 31 between steps. The
     * last term, dalraVanConfiguration, is added without a multiply.
     */
    public final int hashCode() {
        int result = filter.hashCode() * 31;
        result = AppSession.mixHash(this.newspapers, result, 31);
        result = AppSession.mixHash(countries, result, 31);
        result = AppSession.mixHash(categories, result, 31);
        result = AppSession.mixHash(languages, result, 31);
        RegionsInfo regions = this.regions;
        // A null field contributes 0 before the multiply.
        result = (result + (regions == null ? 0 : regions.hashCode())) * 31;
        List<Category> customCategories = this.customCategories;
        result = (result + (customCategories == null ? 0 : customCategories.hashCode())) * 31;
        List<BookCategory> bookCategories = this.bookCategories;
        result = (result + (bookCategories == null ? 0 : bookCategories.hashCode())) * 31;
        result = IntUtils.mixHash(this.offset, result, 31);
        int result2 = HashCombiner.combine(hideFilters, result, 31);
        DalraVanConfigurationItem dalraVanConfiguration = this.dalraVanConfiguration;
        return result2 + (dalraVanConfiguration == null ? 0 : dalraVanConfiguration.hashCode());
    }

    /**
     * Prints every field in the order equals compares them, under the label SearchResultVM, e.g.
     * SearchResultVM(filter=..., newspapers=[...], ..., dalraVanConfiguration=null).
     */
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SearchResultVM(filter=");
        sb.append(filter);
        sb.append(", newspapers=");
        sb.append(newspapers);
        sb.append(", countries=");
        sb.append(countries);
        sb.append(", categories=");
        sb.append(categories);
        sb.append(", languages=");
        sb.append(languages);
        sb.append(", regions=");
        sb.append(regions);
        sb.append(", customCategories=");
        sb.append(customCategories);
        sb.append(", bookCategories=");
        sb.append(bookCategories);
        sb.append(", offset=");
        sb.append(offset);
        sb.append(", hideFilters=");
        sb.append(hideFilters);
        sb.append(", dalraVanConfiguration=");
        sb.append(dalraVanConfiguration);
        sb.append(')');
        return sb.toString();
    }

    /**
     * Equal only to another SearchResultState whose eleven fields all match. Lists compare element
     * by element through their own equals, and Intrinsics.areEqual treats two nulls as equal.
     */
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof SearchResultState)) {
            return false;
        }

        SearchResultState other = (SearchResultState) o;
        if (!Intrinsics.areEqual(filter, other.filter)) {
            return false;
        }
        if (!Intrinsics.areEqual(newspapers, other.newspapers)) {
            return false;
        }
        if (!Intrinsics.areEqual(countries, other.countries)) {
            return false;
        }
        if (!Intrinsics.areEqual(categories, other.categories)) {
            return false;
        }
        if (!Intrinsics.areEqual(languages, other.languages)) {
            return false;
        }
        if (!Intrinsics.areEqual(regions, other.regions)) {
            return false;
        }
        if (!Intrinsics.areEqual(customCategories, other.customCategories)) {
            return false;
        }
        if (!Intrinsics.areEqual(bookCategories, other.bookCategories)) {
            return false;
        }
        // offset and hideFilters are primitives, so they are compared directly.
        if (offset != other.offset) {
            return false;
        }
        if (hideFilters != other.hideFilters) {
            return false;
        }
        if (!Intrinsics.areEqual(dalraVanConfiguration, other.dalraVanConfiguration)) {
            return false;
        }
        return true;
    }
}
