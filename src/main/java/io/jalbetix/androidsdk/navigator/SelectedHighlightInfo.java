package io.jalbetix.androidsdk.navigator;

/**
 * The highlight the user tapped, as sent by the JS navigator with onHighlightSelected.
 */
public class SelectedHighlightInfo {
    public String id;
    public Double x;
    public Double y;
}
