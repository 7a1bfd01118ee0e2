/*
 * Close-button action for the search screen: like the back action, it sends Dismiss to the
 * fragment's view model, and it throws if the view model has not been created yet.
 */
package app.search;

import kotlin.Unit;

import qe.BaseViewModel;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnClearClick extends Lambda implements Function0 {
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

    public OnClearClick(SearchFragment searchFragment) {
        super(0);
        this.fragment = searchFragment;
    }

}
