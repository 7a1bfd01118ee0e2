package app.handlers2;

import android.view.View;

import app.home3.MoreFragment;

import com.evsanor.dravino.android.core.RouterFragment;

import navigation.PageController;

import settings.SettingsFragment;

/**
 * Shared click listener; kind picks the work and the type of target. Kind 4 is the settings button
 * of the More screen: the child stack is cleared and the settings screen opens in it.
 */
public final class SettingsClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public SettingsClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (this.kind) {
            default: {
                MoreFragment moreFragment = (MoreFragment) this.target;
                RouterFragment router = moreFragment.childRouterFragment;
                // The child router is set in onViewCreated, before this button can be clicked.
                if (router == null) {
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("childRouterFragment");
                    throw null;
                }
                router.clearBackStack();
                PageController pageController = moreFragment.getPageController();
                SettingsFragment settingsFragment = SettingsFragment.Companion.createWithMode(SettingsFragment.SettingsMode.All);
                RouterFragment.addFragment$default(router, settingsFragment, pageController.getFragmentTag(settingsFragment), null, 4, null);
                return;
            }
        }
    }
}
