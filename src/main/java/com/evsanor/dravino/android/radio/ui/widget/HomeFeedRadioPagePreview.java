package com.evsanor.dravino.android.radio.ui.widget;

import android.content.Context;

/**
 * The page preview the radio player uses when it was opened from the home feed, with no issue of
 * its own. Its page can change while it is shown, so it can be refreshed from a posted runnable.
 */
public class HomeFeedRadioPagePreview extends RadioPagePreview {
    /** Read by callers to make sure the class is initialised; same as the default preview type. */
    public static final int CLASS_INIT = DEFAULT_TYPE;

    public HomeFeedRadioPagePreview(Context context) {
        super(context);
    }

    /** Redraws the current page and lays the preview out again. */
    public void refresh() {
        updatePreview();
    }
}
