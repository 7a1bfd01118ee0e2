package app.library2;

import fr.Unit;

import java.util.List;

import tr.Lambda;

import sr.Function1;

/**
 * Success handler for a library load. It clears the loading flag first and then sets the loaded
 * list.
 */
public final class LibraryItemsConsumer extends Lambda implements Function1 {
    public final MyLibraryViewModel viewModel;

    public LibraryItemsConsumer(MyLibraryViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        List it = (List) p1;
        viewModel.isLoadingState.c(Boolean.FALSE);
        viewModel.itemsState.c(it);
        return Unit.INSTANCE;
    }
}
