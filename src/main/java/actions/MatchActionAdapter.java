package actions;

import app.externalauth.AuthProvider;

/**
 * Runnable for a web sign-in dialog's URL match: when the dialog reaches the watched page, the
 * provider is reset. The kind tells the call sites apart.
 */
public final class MatchActionAdapter implements Runnable {
    public final Object target;
    public final int kind;

    public MatchActionAdapter(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        ((AuthProvider) this.target).reset();
    }
}
