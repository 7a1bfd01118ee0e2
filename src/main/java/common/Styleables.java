package common;

import com.evsanor.eldoradonewstimes.android.R;

/** Styleable attribute sets of the app's own views, read by index. */
public final class Styleables {
    /** search.SearchView: the 17 attributes of R.styleable.PrSearchView, in index order. */
    public static final int[] SEARCH_VIEW = R.styleable.PrSearchView;

    private Styleables() {
    }
}
