package io.jalbetix.androidsdk.navigator;

import io.jalbetix.androidsdk.publication.Locator;

/**
 * One highlight to add in a batch (Navigator.addHighlights): the same values that
 * Navigator.addHighlight takes one by one.
 */
public class NewHighlightInfo {
    public String id;
    public Locator startLocator;
    public Locator endLocator;
    public String color;
    public int duration;

    public NewHighlightInfo() {
    }

    public NewHighlightInfo(String id, Locator startLocator, Locator endLocator, String color, int duration) {
        this.id = id;
        this.startLocator = startLocator;
        this.endLocator = endLocator;
        this.color = color;
        this.duration = duration;
    }
}
