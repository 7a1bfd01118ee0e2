package app.authorization.collect;

import android.content.Intent;

import app.externalauth.AuthProvider;
import app.viewmodel.ViewModelEvent;

/**
 * What the authorization screen asks of ProviderViewModel (its handleEvent switches on these).
 */
public abstract class Action implements ViewModelEvent {

    private Action() {
    }

    /** Load the social sign-in providers and send them to the screen. */
    public static final class LoadProviders extends Action {
        public static final LoadProviders INSTANCE = new LoadProviders();

        private LoadProviders() {
        }
    }

    /** Look up the provider named by the screen's arguments and show it as selected. */
    public static final class SelectedProviderRequested extends Action {
        public static final SelectedProviderRequested INSTANCE = new SelectedProviderRequested();

        private SelectedProviderRequested() {
        }
    }

    /** Ask the server to send a password recovery mail to email. */
    public static final class RecoverPassword extends Action {
        public final String email;

        public RecoverPassword(String email) {
            this.email = email;
        }
    }

    /** Sign in with provider once the default service is there. */
    public static final class Authorize extends Action {
        public final AuthProvider provider;

        public Authorize(AuthProvider provider) {
            this.provider = provider;
        }
    }

    /** The user chose to sign in by hand. */
    public static final class ManualSignIn extends Action {
        public static final ManualSignIn INSTANCE = new ManualSignIn();

        private ManualSignIn() {
        }
    }

    /** An activity result that a provider's sign-in flow may be waiting for. */
    public static final class ActivityResult extends Action {
        public final int requestCode;
        public final int resultCode;
        public final Intent data;

        public ActivityResult(int requestCode, int resultCode, Intent data) {
            this.requestCode = requestCode;
            this.resultCode = resultCode;
            this.data = data;
        }
    }

    /** Reset every known provider. */
    public static final class ResetProviders extends Action {
        public static final ResetProviders INSTANCE = new ResetProviders();

        private ResetProviders() {
        }
    }
}
