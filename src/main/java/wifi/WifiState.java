package wifi;

/**
 * The device's Wi-Fi state as the app component hands it out (app.di.AppComponent.wifiState()).
 */
public final class WifiState {
}
