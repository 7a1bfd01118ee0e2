package app.search;

import fr.Unit;

import app.mvi.BaseViewModel;

import sr.Function0;

import tr.Intrinsics;
import tr.Lambda;

/**
 * Back icon click: sends Dismiss to the view model, and throws if onBindingCreated has not yet set
 * it.
 */
public final class OnBackClick extends Lambda implements Function0 {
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

    public OnBackClick(SearchFragment searchFragment) {
        super(0);
        this.fragment = searchFragment;
    }

}
