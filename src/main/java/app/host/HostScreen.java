package app.host;

/**
 * The host screen of the main router. HostFragment marks the fragment that hosts the app's
 * screens; the account details screen looks it up among the main router's fragments.
 */
public interface HostScreen {

    interface HostFragment {
    }
}
