package catalogdb;

import java.text.Collator;
import java.util.Comparator;

import app.catalog4.CountryCount;

/** Orders country counts by the country's name, with the given collator; a missing name sorts first. */
public final class CountryNameComparator implements Comparator<CountryCount> {
    public final Collator collator;

    public CountryNameComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public int compare(CountryCount first, CountryCount second) {
        String a = first.name != null ? first.name : "";
        String b = second.name != null ? second.name : "";
        return collator.compare(a, b);
    }
}
