package io.jalbetix.androidsdk.navigator;

import io.jalbetix.androidsdk.publication.Locator;

/**
 * The current text selection, as sent by the JS navigator while and after the user selects.
 */
public class SelectionInfo {
    public String text;
    public Locator startLocator;
    public Locator endLocator;
}
