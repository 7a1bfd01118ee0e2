package app.accounts.settings;

import com.evsanor.dravino.android.core.Service;

import app.viewmodel.ViewModelEvent;

/**
 * What the accounts settings screen asks of AccountsViewModel.
 */
public interface ProfileEvent extends ViewModelEvent {

    /** Select service (null or an unknown service only reports Ready). */
    final class SelectService implements ProfileEvent {
        public final Service service;

        public SelectService(Service service) {
            this.service = service;
        }
    }

    /** Drop the selection. */
    final class Clear implements ProfileEvent {
        public static final Clear INSTANCE = new Clear();

        private Clear() {
        }
    }

    /** Reload the selected account. */
    final class Retry implements ProfileEvent {
        public static final Retry INSTANCE = new Retry();

        private Retry() {
        }
    }

    /** Fetch the selected account from the server. */
    final class Load implements ProfileEvent {
        public static final Load INSTANCE = new Load();

        private Load() {
        }
    }

    /** Turn analytics off. */
    final class DisableAnalytics implements ProfileEvent {
        public static final DisableAnalytics INSTANCE = new DisableAnalytics();

        private DisableAnalytics() {
        }
    }

    /** Show the management options of the selected account. */
    final class Manage implements ProfileEvent {
        public static final Manage INSTANCE = new Manage();

        private Manage() {
        }
    }

    /** Deauthorize this device for the selected account. */
    final class Deauthorize implements ProfileEvent {
        public static final Deauthorize INSTANCE = new Deauthorize();

        private Deauthorize() {
        }
    }

    /** A request for service failed with the server's code and message. */
    final class Failure implements ProfileEvent {
        public final Service service;
        public final int code;
        public final String message;

        public Failure(Service service, int code, String message) {
            this.service = service;
            this.code = code;
            this.message = message;
        }
    }
}
