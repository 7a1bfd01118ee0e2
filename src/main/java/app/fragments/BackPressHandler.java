package app.fragments;

import android.content.Intent;

/**
 * A screen that takes the results of the controllers it opened (see
 * BaseController.finishWithTargetController). The result goes to forwardActivityResult; a screen
 * that does not override it leaves the result unhandled, so the finished controller closes as
 * usual.
 */
public interface BackPressHandler extends TargetFinishedListener {

    /** Returns whether the result of the finished controller was handled. */
    default boolean forwardActivityResult(BaseController controller, int resultCode, Intent data) {
        return false;
    }

    @Override
    default boolean onTargetFinished(BaseController controller, int resultCode, Intent data) {
        return forwardActivityResult(controller, resultCode, data);
    }
}
