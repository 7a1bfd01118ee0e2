/*
 * Back-button action for the search screen: it sends Dismiss to the fragment's view model. If the
 * view model has not been created yet, it throws an uninitialized-property exception.
 */
package app.search;

import kotlin.Unit;

import qe.BaseViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnBackClick extends Lambda implements Function0 {
    public final SearchFragment fragment;


    /**
     * Only works after onBindingCreated has set the fragment's view model.
     */
    @Override
    public final Object invoke() {
        BaseViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.handleEvent(SearchIntent.Dismiss.INSTANCE);
            return Unit.INSTANCE;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    public OnBackClick(SearchFragment searchFragment) {
        super(0);
        this.fragment = searchFragment;
    }

}
