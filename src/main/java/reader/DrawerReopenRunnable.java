package reader;

import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.evsanor.dravino.android.NewspaperView;

/**
 * Runs after the reader rebuilt its layout (orientation change); kind picks the job. 0: a drawer
 * that is open is closed and opened again at once, so it is laid out for the new size. The
 * drawer opens from the right for right-to-left issues.
 */
public final class DrawerReopenRunnable implements Runnable {
    public final NewspaperView view;
    public final int kind;

    public DrawerReopenRunnable(NewspaperView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                DrawerLayout drawer = view.drawerLayout;
                if (drawer == null || view.isFinishing()) {
                    return;
                }
                int gravity = view.rightToLeft ? Gravity.RIGHT : Gravity.LEFT;
                if (drawer.isDrawerOpen(gravity)) {
                    drawer.closeDrawer(gravity, false);
                    drawer.openDrawer(gravity, false);
                }
                return;
            }
            default:
                throw new IllegalStateException("Unknown drawer task " + kind);
        }
    }
}
