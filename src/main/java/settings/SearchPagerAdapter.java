package settings;

import android.content.DialogInterface;

/**
 * The negative button of the settings screen's tips question dialog: closes the dialog without a change.
 */
public final class SearchPagerAdapter implements DialogInterface.OnClickListener {

    public static final SearchPagerAdapter INSTANCE = new SearchPagerAdapter();

    private SearchPagerAdapter() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
