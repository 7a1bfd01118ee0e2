package app.viewmodel;

import app.access.Resource;

import fr.Unit;

import gr.r_2;

import java.util.List;

import sr.Function1;

import tr.Lambda;

public final class FirstItemHandler extends Lambda implements Function1 {
    public final CollectionViewModel viewModel;

    public FirstItemHandler(CollectionViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        List activeCollections = (List) p1;
        // A null or empty list publishes an Error with an empty message instead of calling r_2.h0
        // on it.
        if (activeCollections != null && activeCollections.size() > 0) {
            viewModel.catalogState.k(new Resource.Success(r_2.h0(activeCollections), false));
        } else {
            viewModel.catalogState.k(new Resource.Error("", false, null, false, 28));
        }
        return Unit.a;
    }
}
