package common;

import com.evsanor.eldoradonewstimes.android.R;

/** The attributes of a filter button view: index 0 is its image resource, index 1 its title. */
public final class FilterButtonStyleable {
    public static final int[] ATTRS = R.styleable.FilterButtonView;

    private FilterButtonStyleable() {
    }
}
