/*
 * Success callback for a library load: it clears the loading flag before publishing the received
 * list to itemsState, so observers see loading end first.
 */
package app.library2;

import kotlin.Unit;

import java.util.List;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class LibraryItemsConsumer extends Lambda implements Function1 {
    public final MyLibraryViewModel viewModel;

    public LibraryItemsConsumer(MyLibraryViewModel viewModel) {
        super(1);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a List; anything else throws ClassCastException.
        List it = (List) p1;
        viewModel.isLoadingState.onNext(Boolean.FALSE);
        viewModel.itemsState.onNext(it);
        return Unit.INSTANCE;
    }
}
