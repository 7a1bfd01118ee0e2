/*
 * Forwards the authorization controller's progress signals to the fragment: show turns on the
 * form's loading state and hide turns it off.
 */
package app.authorization.collect;

import app.auth.AuthorizationController;

public final class AuthorizationProgressCallbacks implements AuthorizationController.ProgressCallbacks {
    /**
     * The fragment whose form state both calls change.
     */
    public final AuthorizationFragment owner;

    public AuthorizationProgressCallbacks(AuthorizationFragment authorizationFragment) {
        this.owner = authorizationFragment;
    }

    @Override
    public final void hide() {
        AuthorizationFragment.setFormLoading(this.owner, false);
    }

    @Override
    public final void show() {
        AuthorizationFragment.setFormLoading(this.owner, true);
    }
}
