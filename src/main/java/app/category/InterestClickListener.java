/*
 * On each click, checks that the captured AppState and CategoryFragment are non-null and reads the
 * id of the fragment's interest as an int.
 */
package app.category;

import android.view.View;

import app.state3.AppState;

import kotlin.jvm.internal.Intrinsics;

public final class InterestClickListener implements View.OnClickListener {
    public final AppState controller;
    public final CategoryFragment owner;

    public InterestClickListener(AppState appState, CategoryFragment categoryFragment) {
        this.controller = appState;
        this.owner = categoryFragment;
    }

    @Override
    public final void onClick(View view) {
        AppState controller2 = this.controller;
        CategoryFragment owner2 = this.owner;
        Intrinsics.checkNotNullParameter(controller2, "$controller");
        Intrinsics.checkNotNullParameter(owner2, "this$0");
        int i = CategoryFragment.CLASS_INIT;
        Number interestId = owner2.getInterest().interestId;
        // A null interest id throws NullPointerException here, before the int conversion.
        Intrinsics.checkNotNullExpressionValue(interestId, "getInterestId(...)");
        interestId.intValue();
    }
}
