package pages;

import navigation.ViewScreen;

/**
 * The view screen ScreenProvider.createPagePresenter builds; it takes its arguments through
 * setArguments. Nothing in the app asks for it yet, so it adds nothing to ViewScreen.
 */
public final class PagePresenter extends ViewScreen {
}
