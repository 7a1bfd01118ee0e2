package app.auth;

import com.auth0.android.authentication.AuthenticationException;
import com.auth0.android.callback.Callback;

import logging.Log2;

/**
 * Result of the web logout from the sign-in service. The app signs out locally whatever the
 * outcome, so both results are only logged.
 */
public final class LogoutCallback implements Callback<Void, AuthenticationException> {

    @Override
    public final void onSuccess(Void result) {
        Log2.Logger logger = Log2.logger;
        logger.setTag("Logout");
        logger.log("web logout finished");
    }

    @Override
    public final void onFailure(AuthenticationException error) {
        Log2.error(error);
    }
}
