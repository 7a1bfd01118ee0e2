/*
 * Interface for a source that exposes filter data as LiveData on top of the filter state from
 * FilterStateProvider. FilterData bundles categories, countries, languages, regions and top-level
 * filters and behaves as a value: equals compares all five fields one by one, and hashCode folds
 * the same five fields. The constructor null-checks countries and languages, the two fields
 * hashCode passes to hashCombine without its own null guard.
 */
package app.publications3;

import androidx.lifecycle.LiveData;
import app.catalog4.Category;
import app.catalog4.CountryCount;
import app.catalog4.LanguageFilter;
import app.util.AppSession;
import app.util.StringBuilders;
import com.evsanor.dravino.android.publications.model.RegionsInfo;
import filterbuttons.FilterItem;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public interface FilterDataSource extends FilterStateProvider {
    LiveData<FilterData> getFilterData();

    final class FilterData {
        public final List<Category> categories;
        public final List<CountryCount> countries;
        public final List<LanguageFilter> languages;
        public final RegionsInfo regions;
        public final List<FilterItem> topLevelFilters;

        /**
         * Only countries and languages are null-checked; categories, regions and topLevelFilters
         * may be null, and equals and hashCode allow for that. The lists are stored as the given
         * references, so later changes to the caller's lists show through.
         */
        public FilterData(List<Category> categories, List<? extends CountryCount> countries, List<? extends LanguageFilter> languages, RegionsInfo regions, List<? extends FilterItem> topLevelFilters) {
            Intrinsics.checkNotNullParameter(countries, "countries");
            Intrinsics.checkNotNullParameter(languages, "languages");

            this.categories = categories;
            this.countries = (List<CountryCount>) countries;
            this.languages = (List<LanguageFilter>) languages;
            this.regions = regions;
            this.topLevelFilters = (List<FilterItem>) topLevelFilters;
        }

        @Override
        public final int hashCode() {
            // Null fields hash as 0. The categories hash seeds the result and is multiplied by 31
            // before countries is combined in.
            int result = categories == null ? 0 : categories.hashCode();
            int result2 = AppSession.hashCombine(countries, result * 31, 31);
            int result3 = AppSession.hashCombine(languages, result2, 31);
            // The regions hash is added and the sum multiplied by 31 before topLevelFilters is
            // added. For example, result3 of 5, a regions hash of 2 and null top-level filters
            // give (5+2)*31+0 = 217.
            int result4 = (result3 + (regions == null ? 0 : regions.hashCode())) * 31;
            return result4 + (topLevelFilters != null ? topLevelFilters.hashCode() : 0);
        }

        @Override
        public final String toString() {
            // Prints every field in declaration order in the form FilterData(categories=..., ...),
            // with nulls shown as null.
            return StringBuilders.create("FilterData(categories=").append(categories)
                    .append(", countries=").append(countries)
                    .append(", languages=").append(languages)
                    .append(", regions=").append(regions)
                    .append(", topLevelFilters=").append(topLevelFilters).append(')').toString();
        }

        /**
         * The same reference returns true at once, and any other type, including null, returns
         * false. Fields are then compared with areEqual, which treats two nulls as equal.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof FilterData other2)) {
                return false;
            }
            if (!Intrinsics.areEqual(categories, other2.categories)) {
                return false;
            }
            if (!Intrinsics.areEqual(countries, other2.countries)) {
                return false;
            }
            if (!Intrinsics.areEqual(languages, other2.languages)) {
                return false;
            }
            if (!Intrinsics.areEqual(regions, other2.regions)) {
                return false;
            }
            if (!Intrinsics.areEqual(topLevelFilters, other2.topLevelFilters)) {
                return false;
            }
            return true;
        }
    }
}
