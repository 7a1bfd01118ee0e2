package startup;

import com.evsanor.dravino.android.oem.Main;

/** Startup task: brings the user's library up to date with the reachable services. */
public final class StartupSyncAction implements Runnable {
    public final Main main;

    public StartupSyncAction(Main main) {
        this.main = main;
    }

    @Override
    public final void run() {
        if (main.myLibrary != null) {
            main.myLibrary.refresh(false);
        }
    }
}
