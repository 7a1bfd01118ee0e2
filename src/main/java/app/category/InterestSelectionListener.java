/*
 * Storage item callback that, when an item is selected, reads the owning CategoryFragment's
 * interest id as an int and then dismisses the fragment's action window; the selected index is not
 * consulted.
 */
package app.category;

import app.state3.AppState;

import storage.StorageItem;

import kotlin.jvm.internal.Intrinsics;

public final class InterestSelectionListener implements StorageItem.Callback {
    public final AppState controller;
    public final CategoryFragment owner;

    public InterestSelectionListener(AppState appState, CategoryFragment categoryFragment) {
        this.controller = appState;
        this.owner = categoryFragment;
    }

    @Override
    public final void onItemSelected(int i) {
        AppState controller2 = this.controller;
        CategoryFragment owner2 = this.owner;
        int i2 = CategoryFragment.CLASS_INIT;
        Intrinsics.checkNotNullParameter(controller2, "$controller");
        Intrinsics.checkNotNullParameter(owner2, "this$0");
        Number interestId = owner2.getInterest().interestId;
        // A null interest id throws NullPointerException here, in which case the action window
        // stays open.
        Intrinsics.checkNotNullExpressionValue(interestId, "getInterestId(...)");
        interestId.intValue();
        owner2.getActionWindow().dismiss();
    }
}
