package app.accounts.settings;

import viewmodel.ViewModelEffect;

/**
 * The one-off effects of the account settings screen (AccountsViewModel): the loading overlay,
 * the account list being ready, opening an account's details, the management sheet for the
 * selected account, and resetting the screen when no account is left.
 */
public interface ProfileEffect extends ViewModelEffect {

    /** Shows (true) or hides (false) the loading overlay. */
    final class Loading implements ProfileEffect {
        public final boolean isLoading;

        public Loading(boolean isLoading) {
            this.isLoading = isLoading;
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Loading && ((Loading) obj).isLoading == this.isLoading);
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(this.isLoading);
        }

        @Override
        public String toString() {
            return "Loading(isLoading=" + this.isLoading + ')';
        }
    }

    /** Opens the details of the account with this service id. */
    final class Navigate implements ProfileEffect {
        public final long serviceId;

        public Navigate(long serviceId) {
            this.serviceId = serviceId;
        }

        @Override
        public boolean equals(Object obj) {
            return this == obj || (obj instanceof Navigate && ((Navigate) obj).serviceId == this.serviceId);
        }

        @Override
        public int hashCode() {
            return Long.hashCode(this.serviceId);
        }

        @Override
        public String toString() {
            return "Navigate(serviceId=" + this.serviceId + ')';
        }
    }

    /** Shows the management choices for the selected account, by its kind and display name. */
    final class Show implements ProfileEffect {
        public final boolean isDeviceAccount;
        public final String name;

        public Show(boolean isDeviceAccount, String name) {
            this.isDeviceAccount = isDeviceAccount;
            this.name = name;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Show)) {
                return false;
            }
            Show other = (Show) obj;
            return other.isDeviceAccount == this.isDeviceAccount && java.util.Objects.equals(other.name, this.name);
        }

        @Override
        public int hashCode() {
            return Boolean.hashCode(this.isDeviceAccount) * 31 + (this.name == null ? 0 : this.name.hashCode());
        }

        @Override
        public String toString() {
            return "Show(isDeviceAccount=" + this.isDeviceAccount + ", name=" + this.name + ')';
        }
    }

    /** The account list is up to date. Compare only INSTANCE. */
    final class Ready implements ProfileEffect {
        public static final Ready INSTANCE = new Ready();
    }

    /** The selected account is to be reloaded (retry). Compare only INSTANCE. */
    final class Clear implements ProfileEffect {
        public static final Clear INSTANCE = new Clear();
    }

    /** No account is left: the screen goes back to its start. Compare only INSTANCE. */
    final class Reset implements ProfileEffect {
        public static final Reset INSTANCE = new Reset();
    }
}
