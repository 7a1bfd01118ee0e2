package app.activities;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Plain host activity of the app's own screens; its close button finishes it
 * (app.account.details.ViewClickListener, id 1).
 */
public class AppActivity extends AppCompatActivity {
    public static final Companion companion = new Companion();

    /** Holds nothing but the class's static start; read by the shared click listener. */
    public static final class Companion {
        private Companion() {
        }
    }
}
