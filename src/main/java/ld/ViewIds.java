package ld;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * View ids looked up by the registration views.
 */
public final class ViewIds {
    private ViewIds() {
    }

    /** The optional frame around the create-account form. */
    public static final int main_frame_view = R.id.main_frame_view;
}
