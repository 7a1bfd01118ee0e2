package app.accounts.settings;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The activity that hosts the account settings; it takes the screen's actions (Dismiss finishes
 * it).
 */
public final class AccountSettingsActivity extends AppCompatActivity {
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }
    }

    public final void handleAction(AccountAction action) {
        if (action == AccountAction.Dismiss.INSTANCE) {
            finish();
        }
    }
}
