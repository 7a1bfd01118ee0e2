/*
 * Takes a navigation viewer config and keeps nothing, so instances carry no data.
 */
package app.events;

import navigation.NavigationBarController;

public final class ViewerConfigStub {

    public ViewerConfigStub(NavigationBarController.ViewerConfig viewerConfig) {
    }
}
