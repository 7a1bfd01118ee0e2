package io.jalbetix.androidsdk.navigator;

import io.jalbetix.androidsdk.publication.Locator;

/**
 * The options of openPublicationFromJSON: where to open and with which view settings (either may
 * be null).
 */
public class OpenPublicationOptions {
    public Locator locator;
    public ViewSettings viewSettings;

    public OpenPublicationOptions() {
    }

    public OpenPublicationOptions(Locator locator, ViewSettings viewSettings) {
        this.locator = locator;
        this.viewSettings = viewSettings;
    }
}
