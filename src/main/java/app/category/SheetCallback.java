package app.category;

import app.autotranslate.AutoTranslatePrompt;

import com.evsanor.dravino.android.core.RouterFragment;

import app.di.AppContainer;

import navigation.PageController;

/**
 * Listens to the auto-translate prompt for a RalraRoTextViewFragment: confirming does nothing
 * here, while declining asks the app-wide navigation controller to go back on the router found
 * from the fragment's context.
 */
public final class SheetCallback implements AutoTranslatePrompt.PromptListener {
    public final RalraRoTextViewFragment owner;

    public SheetCallback(RalraRoTextViewFragment ralraRoTextViewFragment) {
        this.owner = ralraRoTextViewFragment;
    }

    @Override
    public final void onConfirm() {
    }

    @Override
    public final void onDecline() {
        PageController navigationController = AppContainer.getExistingInstance().getNavigationController();
        RouterFragment b = PageController.Companion.getRouter(this.owner.getContext());
        navigationController.goBack(b);
    }
}
