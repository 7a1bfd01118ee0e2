package catalogdb;

import java.text.Collator;
import java.util.Comparator;

import rf.CatalogRepository;

/** Orders publication type counts by the type's localized name, with the given collator. */
public final class TypeNameComparator implements Comparator<CatalogRepository.TypeCount> {
    public final Collator collator;

    public TypeNameComparator(Collator collator) {
        this.collator = collator;
    }

    @Override
    public int compare(CatalogRepository.TypeCount first, CatalogRepository.TypeCount second) {
        return collator.compare(first.type.getLocalizedName(), second.type.getLocalizedName());
    }
}
