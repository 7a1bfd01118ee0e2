package res;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * Attribute sets of the app's custom views.
 */
public final class Styleable {

    /** SettingsItemView: 0 show the checkbox, 1 description text, 2 title text. */
    public static final int[] SettingsItemView = R.styleable.SettingsItemView;

    private Styleable() {
    }
}
