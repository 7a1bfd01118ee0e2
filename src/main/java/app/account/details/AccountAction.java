package app.account.details;

/**
 * Toolbar actions of the account details screen that the shared click listeners send to
 * {@link AccountDetailsFragment#onAction(AccountAction)}: the navigation arrow and the service
 * switch button.
 */
public interface AccountAction {

    /** The toolbar's navigation arrow: closes the screen. */
    final class NavigationClicked implements AccountAction {
        public static final NavigationClicked INSTANCE = new NavigationClicked();

        private NavigationClicked() {
        }
    }

    /** The service switch: shows the options of the current service. */
    final class SwitchClicked implements AccountAction {
        public static final SwitchClicked INSTANCE = new SwitchClicked();

        private SwitchClicked() {
        }
    }
}
