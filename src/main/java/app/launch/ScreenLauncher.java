package app.launch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Opens one of the app's top-level screens.
 */
public final class ScreenLauncher {
    public static final Companion Companion = new Companion();

    private ScreenLauncher() {
    }

    /** A screen that can be opened. */
    public interface Destination {
        /** The main screen, the app's launcher activity. */
        final class Main implements Destination {
            public static final Main INSTANCE = new Main();

            private Main() {
            }
        }
    }

    public static final class Companion {
        private Companion() {
        }

        /** Starts the destination's activity, on top of a cleared task for the main screen. */
        public void open(Context context, Destination destination) {
            if (destination instanceof Destination.Main) {
                Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                if (intent == null) {
                    return;
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        }
    }
}
