/*
 * Runnable that, when run, calls e() on the a field of its f_2 owner.
 */
package snackbar;

import com.google.android.material.snackbar.f_2;

public final class SnackbarRunnable implements Runnable {
    public final f_2 owner;

    public SnackbarRunnable(f_2 owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        owner.a.e();
    }
}
