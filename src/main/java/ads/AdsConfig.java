package ads;

import app.di.AppContainer;

/**
 * Whether the app shows advertisements at all, as the app configuration says (the google_advert
 * flag read into its advertisement settings). Feeds drop their ad blocks when it is off.
 */
public final class AdsConfig {
    private AdsConfig() {
    }

    public static boolean isEnabled() {
        return AppContainer.getExistingInstance().getAppConfig().advertisementSettings.isAdvertisementDisplayEnabled;
    }
}
