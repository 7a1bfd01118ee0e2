package start;

import org.robolectric.android.controller.ActivityController;

import testserver.AppState;

/**
 * The app's container lives as long as the test JVM: this rule puts back what a start test
 * changes in it (see {@link AppState}: preferences, known services, network and server state),
 * and first ends the Main activities the test started.
 */
public final class AppStateRule extends AppState {

    @Override
    protected void after() {
        // Main activities a test started stop listening on the app's event bus.
        for (ActivityController<?> controller : StartFixture.started) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException e) {
                // already finished or destroyed
            }
        }
        StartFixture.started.clear();
        super.after();
    }
}
