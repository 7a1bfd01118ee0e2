/*
 * Runs an RxJava Action when a dialog button is clicked, logging any exception under the
 * "Authorization" tag instead of letting it reach the dialog; the dialog itself is left open.
 */
package app.auth;

import android.content.DialogInterface;

import io.reactivex.functions.Action;
import logging.Log2;

public final class RunActionClickListener implements DialogInterface.OnClickListener {
    public final Action action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Action task = this.action;

        try {
            // Action.run declares Exception, hence the catch; Errors are not caught and still
            // propagate.
            task.run();
        } catch (Exception e) {
            Log2.Logger logger = Log2.logger;
            logger.setTag("Authorization");
            logger.debug(e);
        }
    }

    public RunActionClickListener(Action action) {
        this.action = action;
    }
}
