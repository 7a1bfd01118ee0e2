package app.menu;

import navigation.NavigationBarController;

/**
 * The label source of the navigation bar that NavBarController builds. The labels are the
 * bar's standard names of each button.
 */
public final class TabModel implements NavigationBarController.LabelProvider {
    public final NavigationBarController.ButtonLabelProvider labels = new NavigationBarController.ButtonLabelProvider();

    @Override
    public String getLabel(NavigationBarController.ButtonName buttonName) {
        return labels.getLabel(buttonName);
    }
}
