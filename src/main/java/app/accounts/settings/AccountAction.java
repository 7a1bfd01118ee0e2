package app.accounts.settings;

/**
 * Actions of the account settings screen. Dismiss closes it.
 */
public interface AccountAction {

    final class Dismiss implements AccountAction {
        public static final Dismiss INSTANCE = new Dismiss();

        private Dismiss() {
        }
    }
}
