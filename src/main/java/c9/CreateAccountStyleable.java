package c9;

import com.evsanor.eldoradonewstimes.android.R;

/**
 * The styleable attributes read by CreateAccountView (index 0: showForAccount).
 */
public final class CreateAccountStyleable {
    private CreateAccountStyleable() {
    }

    public static final int[] attrs = R.styleable.CreateAccountView;
}
