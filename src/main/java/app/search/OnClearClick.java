package app.search;

import fr.Unit;

import app.mvi.BaseViewModel;

import sr.Function0;

import tr.Intrinsics;
import tr.Lambda;

/**
 * Clear icon click sends Dismiss, the same as back, and throws if onBindingCreated has not yet set
 * the view model.
 */
public final class OnClearClick extends Lambda implements Function0 {
    public final SearchFragment fragment;


    @Override
    public final Object invoke() {
        BaseViewModel viewModel = fragment.viewModel;
        if (viewModel != null) {
            viewModel.onIntent(SearchIntent.Dismiss.INSTANCE);
            return Unit.a;
        }
        Intrinsics.o("viewModel");
        throw null;
    }

    public OnClearClick(SearchFragment searchFragment) {
        super(0);
        this.fragment = searchFragment;
    }

}
