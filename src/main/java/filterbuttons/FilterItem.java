/*
 * Holds one filter button: a type code, a label, the filter it applies and a count. equals and
 * hashCode use all four fields, so two items that differ only in counter are unequal.
 */
package filterbuttons;

import com.evsanor.dravino.android.core.catalog.NewspaperFilter;

import java.util.Objects;

public final class FilterItem {
    public final int type;
    public final String label;
    /**
     * The constructor leaves this null, and whoever builds the item sets it afterwards.
     */
    public NewspaperFilter filter;
    public int counter;

    public FilterItem(int type, String label) {
        this.type = type;
        this.label = label;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        FilterItem filterItem = (FilterItem) obj;
        if (type != filterItem.type) {
            return false;
        }
        if (counter != filterItem.counter) {
            return false;
        }
        if (!Objects.equals(label, filterItem.label)) {
            return false;
        }
        return Objects.equals(filter, filterItem.filter);
    }

    @Override
    public final int hashCode() {
        int i = type;
        String str = label;
        int i2 = 0;
        // Combines type, label and counter with fixed zero terms between them; a null label counts
        // as 0.
        int hashCode = (((((i * 31) + (str != null ? str.hashCode() : 0)) * 31 + 0) * 31 + 0) * 31 + counter) * 31;

        NewspaperFilter newspaperFilter = filter;
        if (newspaperFilter != null) {
            i2 = newspaperFilter.hashCode();
        }

        // A null filter adds 0, and the trailing +1 is constant, so equal items still hash alike.
        return (hashCode + i2) * 31 + 1;
    }
}
