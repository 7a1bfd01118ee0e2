package com.evsanor.dravino.android.core.mirovik.ui;

import android.os.Bundle;
import android.view.View;

import app.di.AppContainer;
import app.fragments.BaseFragment;

import navigation.PageController;

/**
 * Click listeners of app views (an R8 lambda group). kind 2: the hotspot
 * button opens the hotspot map, when the build has one; kind 5: the close button of the payment
 * options screen closes it.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ButtonClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2: {
                HotSpotFloatingButton button = (HotSpotFloatingButton) target;
                if (AppContainer.getExistingInstance().getAppConfiguration().hotspotMap.enabled) {
                    AppContainer.getExistingInstance().getNavigationController()
                            .showFragment(PageController.createHotspotMapFragment(button.getContext()), new Bundle());
                }
                return;
            }
            case 5:
                // The payment options screen (app.ui.dialogs.PaymentOptionsFragment).
                ((BaseFragment) target).finish();
                return;
            default:
                return;
        }
    }
}
