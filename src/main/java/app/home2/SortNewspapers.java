package app.home2;

import java.util.Collections;
import java.util.List;

import fr.n_2;

public final class SortNewspapers extends tr.l implements sr.l {
    public static final SortNewspapers INSTANCE = new SortNewspapers();

    public SortNewspapers() {
        super(1);
    }

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        IssueDateSelector selector = IssueDateSelector.INSTANCE;
        // Sorts the caller's list in place, so it must be mutable. The sort is stable, so ties
        // keep their input order.
        Collections.sort(list, new IssueDateComparator(selector));
        return n_2.a;
    }
}
