/*
 * Retry-button listener that closes the dialog and calls activateDevice again with the user,
 * password and token captured at construction.
 */
package app.auth;

import android.content.DialogInterface;

public final class RetryClickListener implements DialogInterface.OnClickListener {

    public RetryClickListener(AuthorizationController presenter, String user, String password, String token) {
        this.presenter = presenter;
        this.user = user;
        this.password = password;
        this.token = token;
    }

    @Override
    public final void onClick(DialogInterface dialog1, int which) {
        AuthorizationController presenter = this.presenter;
        String user = this.user;
        String password = this.password;
        String token = this.token;

        // cancel also runs any cancel listener on the dialog, and that happens before the new
        // activation call starts.
        dialog1.cancel();
        presenter.activateDevice(user, password, token);
    }

    public final AuthorizationController presenter;

    public final String user;

    public final String password;

    public final String token;


}
